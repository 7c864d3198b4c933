package com.mivador.aes.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.appointments.NewAppointmentActivity;
import com.mivador.aes.environment.main.aes.locations_agencies.AgenciesActivity;
import com.mivador.aes.environment.main.aes.locations_agencies.PlaceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Agencies and payment points on the map and in cards, and a place's details. */
@RunWith(RobolectricTestRunner.class)
public class AgenciesTest extends PlacesTestSupport {

    private static final List<String> NEAR_SANTA_TECLA = Arrays.asList("Punto de pago Súper Selectos Santa Tecla",
            "Oficina Comercial Santa Tecla", "Oficina Comercial Multiplaza", "Oficina Comercial Metrocentro",
            "Agencia Soyapango", "Oficina Comercial Santa Ana");

    private static AgenciesActivity agencies() {
        return launch(AgenciesActivity.class, new Intent(RuntimeEnvironment.getApplication(), AgenciesActivity.class));
    }

    /** Opens the agencies with the device in Santa Tecla; the intent card i opens. */
    private static Intent detailOfNearby(AgenciesActivity a, int i) {
        map(a);
        moveTo(13.676, -89.285);
        waitFor(() -> count(a, R.id.rvTips) > 0);
        row(a, R.id.rvTips, i).performClick();
        return nextStarted();
    }

    private static String text(PlaceDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyPlacesShowOnMapAndCardsAndOpenDetails() {
        grantLocation();
        AgenciesActivity a = agencies();
        Intent detail = detailOfNearby(a, 1);
        assertEquals(NEAR_SANTA_TECLA, texts(a, R.id.rvTips, R.id.txtPlaceTitle));
        assertEquals("Santa Tecla, La Libertad", texts(a, R.id.rvTips, R.id.txtPlaceLocation).get(0));
        GoogleMap map = map(a);
        assertEquals(NEAR_SANTA_TECLA, markerTitles(map));
        List<Object> tags = new ArrayList<>();
        for (Marker m : map.getMarkers()) tags.add(m.getTag());
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5"), tags);
        assertEquals(PlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("0.6", detail.getStringExtra("distance"));
        assertEquals(true, detail.getBooleanExtra("reservation", false));
    }

    @Test
    public void withoutLocationAllPlacesShowAndTheFilterKeepsOneMunicipality() {
        AgenciesActivity a = agencies();
        map(a);
        a.onRequestPermissionsResult(100, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> count(a, R.id.rvTips) == 6);
        assertEquals("Para una mejor experiencia, habilita la ubicación", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.navFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        choose(filter.findViewById(R.id.cboDepartamento), "La Libertad");
        choose(filter.findViewById(R.id.cboMunicipio), "Santa Tecla");
        filter.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> count(a, R.id.rvTips) == 2);
        assertEquals(Arrays.asList("Punto de pago Súper Selectos Santa Tecla", "Oficina Comercial Santa Tecla"),
                texts(a, R.id.rvTips, R.id.txtPlaceTitle));

        // A second filter on another department sends the city picked there.
        a.findViewById(R.id.navFilter).performClick();
        choose(filter.findViewById(R.id.cboDepartamento), "San Salvador");
        choose(filter.findViewById(R.id.cboMunicipio), "Soyapango");
        filter.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> texts(a, R.id.rvTips, R.id.txtPlaceTitle).equals(Arrays.asList("Agencia Soyapango")));
    }

    @Test
    public void placeDetailShowsThePlaceAndCallsShowsRoutesAndBooks() {
        signIn("3004444");
        grantLocation();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PlaceDetailActivity d = launch(PlaceDetailActivity.class, detailOfNearby(agencies(), 1));
        assertEquals("Oficina Comercial Santa Tecla", text(d, R.id.tvTitle));
        assertEquals("2a Avenida Norte 3-5, Santa Tecla", text(d, R.id.tvAddress));
        assertEquals("0.6KM", text(d, R.id.tvDistance));
        assertEquals("Lunes a viernes: 8:00 a.m. - 4:00 p.m.", text(d, R.id.tv_schedule1));
        assertEquals("Sábado: 8:00 a.m. - 12:00 m.", text(d, R.id.tv_schedule2));
        assertEquals(Arrays.asList("Pago de facturas", "Atención de reclamos"), texts(d, R.id.rvServices, R.id.tvSrvTitle));
        assertEquals(View.GONE, d.findViewById(R.id.tvNodata).getVisibility());

        d.findViewById(R.id.btnCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:22577702", call.getData().toString());
        d.findViewById(R.id.btnMap).performClick();
        assertEquals("geo:13.6770, -89.2800", nextStarted().getData().toString());
        d.findViewById(R.id.tvBtnRoute).performClick();
        assertEquals("geo:0,0?q=13.6770,-89.2800(2a Avenida Norte 3-5, Santa Tecla)", nextStarted().getData().toString());
        d.findViewById(R.id.tvBtnReserve).performClick();
        Intent booking = nextStarted();
        assertEquals(NewAppointmentActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("4", booking.getStringExtra("id"));
        assertEquals("4030", booking.getStringExtra("cod_unicom"));
    }

    @Test
    public void aGuestIsToldToSignInToBook() {
        guest();
        grantLocation();
        PlaceDetailActivity d = launch(PlaceDetailActivity.class, detailOfNearby(agencies(), 1));
        d.findViewById(R.id.tvBtnReserve).performClick();
        assertEquals("Debes registrarte o iniciar sesión para poder agendar citas", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
