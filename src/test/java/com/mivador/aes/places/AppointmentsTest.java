package com.mivador.aes.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.appointments.AppointmentsMainActivity;
import com.mivador.aes.environment.main.aes.appointments.NewAppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Offices taking appointments, booking a slot, and the booked appointment. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest extends PlacesTestSupport {

    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), AppointmentsMainActivity.class);
    }

    @Test
    public void nearbyOfficesAreListedNearestFirstAndOpenBooking() {
        signIn("3001234");
        grantLocation();
        AppointmentsMainActivity a = launch(AppointmentsMainActivity.class, main());
        GoogleMap map = map(a);
        moveTo(13.676, -89.285);
        waitFor(() -> count(a, R.id.rvTips) > 0);
        // The payment point takes no appointments: neither card nor marker.
        assertEquals(Arrays.asList("Oficina Comercial Santa Tecla", "Oficina Comercial Multiplaza",
                "Oficina Comercial Metrocentro", "Agencia Soyapango", "Oficina Comercial Santa Ana"), texts(a, R.id.rvTips, R.id.tvName));
        assertEquals(texts(a, R.id.rvTips, R.id.tvName), markerTitles(map));
        assertEquals("Santa Tecla, La Libertad", texts(a, R.id.rvTips, R.id.prinutoloOnline).get(0));
        row(a, R.id.rvTips, 0).performClick();
        Intent booking = nextStarted();
        assertEquals(NewAppointmentActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("4", booking.getStringExtra("id"));
        assertEquals("4030", booking.getStringExtra("cod_unicom"));
        assertTrue(booking.getStringExtra("services").contains("Atención de reclamos"));
    }
}
