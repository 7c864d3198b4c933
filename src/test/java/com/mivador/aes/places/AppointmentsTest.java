/*
 * Drives the appointment screens under Robolectric and checks what the user would see. Each test
 * signs a user in, sets the location permission and providers, and moves the device. It then
 * launches the offices list, the booking form or the appointment detail, taps through them, and
 * checks the cards, map markers, started intents, dialogs and the rows in the backend's
 * appointments table. Every test starts with signIn because the screens read the session and the
 * user's NICs from shared preferences. Booking tests then pass an intent into
 * NewAppointmentActivity, either captured from a tapped office card or built by santaAna. The book
 * helper makes its picks in the order the form needs: NIC, procedure, day, slot, then schedule.
 */
package com.mivador.aes.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import aes.viewmodel.AesViewModel;

import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.core.api.aes.TimesByDateModel;
import com.mivador.aes.environment.main.aes.appointments.AppointmentDetailActivity;
import com.mivador.aes.environment.main.aes.appointments.AppointmentsMainActivity;
import com.mivador.aes.environment.main.aes.appointments.NewAppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import java.util.Arrays;

/** Offices taking appointments, booking a slot, and the booked appointment. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentsTest extends PlacesTestSupport {

    /**
     * Builds a new intent with no extras for the offices screen on every call, so no test can
     * change an intent that another test uses.
     */
    private static Intent main() {
        return new Intent(RuntimeEnvironment.getApplication(), AppointmentsMainActivity.class);
    }

    @Test
    public void nearbyOfficesAreListedNearestFirstAndOpenBooking() {
        // Seeds a user whose only NIC is this number and leaves the session in preferences before
        // the screen is created.
        signIn("3001234");
        // Grants the permission before setup, so the screen starts with fine location already held
        // instead of asking for it.
        grantLocation();
        // Uses the controller rather than launch so the test can destroy the screen at the end and
        // check its location listeners.
        ActivityController<AppointmentsMainActivity> screen = Robolectric.buildActivity(AppointmentsMainActivity.class, main()).setup();
        AppointmentsMainActivity a = screen.get();
        // Waits for the map to be ready before the fix is sent; the same map object is read later
        // for its markers.
        GoogleMap map = map(a);
        // Reports one network fix; the card order expected below is by distance from this point,
        // nearest first.
        moveTo(13.676, -89.285);
        // Loading is asynchronous, so the test polls until the list has an adapter with at least
        // one row.
        waitFor(() -> count(a, R.id.rvTips) > 0);
        // The payment point takes no appointments: neither card nor marker.
        assertEquals(Arrays.asList("Oficina Comercial Santa Tecla", "Oficina Comercial Multiplaza",
                "Oficina Comercial Metrocentro", "Agencia Soyapango", "Oficina Comercial Santa Ana"), texts(a, R.id.rvTips, R.id.txtPlaceTitle));
        // The markers carry the same titles in the same order as the cards, so there is exactly
        // one marker per listed office and none for the payment point.
        assertEquals(texts(a, R.id.rvTips, R.id.txtPlaceTitle), markerTitles(map));
        // The location line of a card gives the city and then the department, as for the first and
        // nearest office.
        assertEquals("Santa Tecla, La Libertad", texts(a, R.id.rvTips, R.id.txtPlaceLocation).get(0));
        row(a, R.id.rvTips, 0).performClick();
        // nextStarted hands back the intent the tap started, so the booking screen is never
        // actually created here.
        Intent booking = nextStarted();
        assertEquals(NewAppointmentActivity.class.getName(), booking.getComponent().getClassName());
        // The office id and cod_unicom travel as strings. santaAna builds the same keys by hand
        // for the tests that skip the offices screen.
        assertEquals("4", booking.getStringExtra("id"));
        assertEquals("4030", booking.getStringExtra("cod_unicom"));
        // The services extra is only checked for containing one procedure name, because it carries
        // the office's whole list of procedures.
        assertTrue(booking.getStringExtra("services").contains("Atención de reclamos"));
        // Leaving the screen stops its location updates.
        screen.destroy();
        // After destroy, the shadow location manager holds no update listener, so the screen does
        // not keep listening once it is gone.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withNetworkLocationOffTheScreenAsksToTurnItOn() {
        signIn("3001234");
        grantLocation();
        // Turns the network provider back off after the locationOn setup enabled it, so the
        // permission is granted but the provider is off.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launch(AppointmentsMainActivity.class, main());
        // dialog() waits until the alert is showing, because the check happens after the screen
        // starts.
        assertEquals("Para ubicar la oficina más cercana, AES necesita acceder a tu ubicación por medio del GPS",
                shadowOf(dialog()).getMessage().toString());
    }

    /** Picks NIC, procedure, the last day offered (a month ahead) and its first slot, and books; returns the slot's time. */
    private static String book(NewAppointmentActivity b, String nicRow) {
        // The NIC row text is the alias that signIn stored, for example "3005678 Casa". The
        // procedure must be chosen before the days list fills, which is why the wait comes after
        // it.
        choose(b.findViewById(R.id.nics_dd), nicRow);
        choose(b.findViewById(R.id.ddPlaces), "Reclamo por facturación");
        waitFor(() -> count(b, R.id.rvdates) > 0);
        // The last day row is the furthest date offered, which the booking test expects to be
        // today plus one month. The click goes to dateRowContainer inside the bound row, because
        // row() builds a fresh holder and only its bound listeners react.
        row(b, R.id.rvdates, count(b, R.id.rvdates) - 1).findViewById(R.id.dateRowContainer).performClick();
        waitFor(() -> count(b, R.id.rvSchedules) > 0);
        // Keeps this bound row so the slot's time can be read from the same view after scheduling.
        View slot = row(b, R.id.rvSchedules, 0);
        // The tap goes to tvTIMES, while the time text returned below comes from tvTime in the
        // same row.
        slot.findViewById(R.id.tvTIMES).performClick();
        b.findViewById(R.id.btnSchedule).performClick();
        return ((TextView) slot.findViewById(R.id.tvTime)).getText().toString();
    }

    /**
     * Returns whichever alert dialog was shown last, so callers must call it after the action that
     * shows the dialog they want.
     */
    private static AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bookingStoresTheSlotShowsItInDetailAndTakesItOffTheDay() {
        // Keeps the user row so appointmentOf can find its appointment by user id afterwards.
        JsonObject user = signIn("3005678");
        grantLocation();
        AppointmentsMainActivity a = launch(AppointmentsMainActivity.class, main());
        map(a);
        // This point is the office the detail later gives directions to, so row 0, the nearest
        // card, is that office, whose stored place_id is 1.
        moveTo(13.706, -89.212);
        waitFor(() -> count(a, R.id.rvTips) > 0);
        row(a, R.id.rvTips, 0).performClick();
        Intent booking = nextStarted();
        // The same captured intent is reused below to open the booking form a second time for the
        // same office.
        NewAppointmentActivity b = launch(NewAppointmentActivity.class, booking);
        String time = book(b, "3005678 Casa");
        // LocalDate.toString gives ISO text such as 2025-03-14, the same form the stored
        // appointment_at and the detail's date field are compared with.
        String day = LocalDate.now().plusMonths(1).toString();

        AlertDialog done = dialog();
        JsonObject stored = appointmentOf(user);
        // The confirmation message embeds the open_code the server gave the new row, so it is read
        // back from storage instead of being fixed in the test.
        assertEquals("Su cita se ha agendado correctamente con la referencia: " + stored.get("open_code").getAsString(),
                shadowOf(done).getMessage().toString());
        assertEquals(1, stored.get("place_id").getAsInt());
        assertEquals(day, stored.get("appointment_at").getAsString());
        assertEquals(time, stored.get("appointment_at_time").getAsString());
        assertEquals("3005678", stored.get("nic").getAsString());
        // The dialog's neutral button closes the form, which the next wait confirms through
        // isFinishing.
        done.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(b::isFinishing);

        // The same day no longer offers that slot.
        NewAppointmentActivity again = launch(NewAppointmentActivity.class, booking);
        // On the reopened form, the same last day must load its slots without the time that was
        // just booked.
        waitFor(() -> count(again, R.id.rvdates) > 0);
        row(again, R.id.rvdates, count(again, R.id.rvdates) - 1).findViewById(R.id.dateRowContainer).performClick();
        waitFor(() -> count(again, R.id.rvSchedules) > 0);
        assertFalse(texts(again, R.id.rvSchedules, R.id.tvTime).contains(time));

        // The offices screen shows the appointment, which opens its detail.
        AppointmentsMainActivity back = launch(AppointmentsMainActivity.class, main());
        // The offices screen shows haveAppointments only once it has found the user's appointment,
        // so the test polls for visibility.
        waitFor(() -> back.findViewById(R.id.haveAppointments).getVisibility() == View.VISIBLE);
        back.findViewById(R.id.haveAppointments).performClick();
        Intent detail = nextStarted();
        AppointmentDetailActivity d = launch(AppointmentDetailActivity.class, detail);
        GoogleMap map = map(d);
        // Waits for both the office marker and the procedure text, which fill separately;
        // txtAmount holds the procedure name here.
        waitFor(() -> !map.getMarkers().isEmpty() && ((TextView) d.findViewById(R.id.txtAmount)).length() > 0);
        assertEquals(day, ((TextView) d.findViewById(R.id.txtAppointmentDate)).getText().toString());
        assertEquals(stored.get("open_code").getAsString(), ((TextView) d.findViewById(R.id.txtOpenCode)).getText().toString());
        assertEquals("Centro Comercial Metrocentro, local 210, San Salvador", ((TextView) d.findViewById(R.id.txtAddress)).getText().toString());
        assertEquals("Reclamo por facturación", ((TextView) d.findViewById(R.id.txtAmount)).getText().toString());
        assertEquals(Arrays.asList("Oficina Comercial Metrocentro"), markerTitles(map));
        d.findViewById(R.id.btnDirections).performClick();
        Intent geo = nextStarted();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The directions URI carries the coordinates with four decimals, so 13.706 becomes
        // 13.7060, and the office title in parentheses.
        assertEquals("geo:0,0?q=13.7060,-89.2120(Oficina Comercial Metrocentro)", geo.getData().toString());
    }

    @Test
    public void withoutLocationAllOfficesShowAndTheFilterKeepsOneMunicipality() {
        signIn("3002222");
        // No grantLocation here, so the screen starts without the permission.
        AppointmentsMainActivity a = launch(AppointmentsMainActivity.class, main());
        GoogleMap map = map(a);
        // Answers the screen's permission request as denied by calling the callback directly, as
        // the system would after the user refuses.
        a.onRequestPermissionsResult(100, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        waitFor(() -> count(a, R.id.rvTips) > 0);
        // A toast asks for location, and the list still loads every office.
        assertEquals("Para una mejor experiencia, habilita la ubicación", ShadowToast.getTextOfLatestToast());
        // Without a position the cards are not in the nearest-first order of the first test.
        assertEquals(Arrays.asList("Oficina Comercial Metrocentro", "Agencia Soyapango", "Oficina Comercial Santa Tecla",
                "Oficina Comercial Multiplaza", "Oficina Comercial Santa Ana"), texts(a, R.id.rvTips, R.id.txtPlaceTitle));

        a.findViewById(R.id.btnfilterAppointment).performClick();
        // The latest dialog is the filter. The later openings go on using this same Dialog object,
        // so the screen must show the same instance each time.
        Dialog filter = ShadowDialog.getLatestDialog();
        choose(filter.findViewById(R.id.cboDepartamento), "La Libertad");
        choose(filter.findViewById(R.id.cboMunicipio), "Antiguo Cuscatlán");
        // A second thought: another department, then back; the cities now come from the phone's cache.
        choose(filter.findViewById(R.id.cboDepartamento), "San Salvador");
        choose(filter.findViewById(R.id.cboMunicipio), "Soyapango");
        choose(filter.findViewById(R.id.cboDepartamento), "La Libertad");
        // After switching back, La Libertad offers exactly its two cities, not those of San
        // Salvador added to them.
        assertEquals(2, ((AutoCompleteTextView) filter.findViewById(R.id.cboMunicipio)).getAdapter().getCount());
        choose(filter.findViewById(R.id.cboMunicipio), "Santa Tecla");
        filter.findViewById(R.id.btnSearch).performClick();
        // Waits for exactly one card, since the list has more rows until the filtered response
        // arrives.
        waitFor(() -> count(a, R.id.rvTips) == 1);
        assertEquals(Arrays.asList("Oficina Comercial Santa Tecla"), texts(a, R.id.rvTips, R.id.txtPlaceTitle));
        // The map markers are replaced along with the cards, not added to them.
        assertEquals(Arrays.asList("Oficina Comercial Santa Tecla"), markerTitles(map));

        // A second filter on a department not fetched yet sends the city picked there.
        a.findViewById(R.id.btnfilterAppointment).performClick();
        choose(filter.findViewById(R.id.cboDepartamento), "Santa Ana");
        choose(filter.findViewById(R.id.cboMunicipio), "Santa Ana");
        filter.findViewById(R.id.btnSearch).performClick();
        // Polls on the titles themselves, because the count was already 1 before this search.
        waitFor(() -> texts(a, R.id.rvTips, R.id.txtPlaceTitle).equals(Arrays.asList("Oficina Comercial Santa Ana")));

        // Another department without a city: the whole department, not the last city picked.
        a.findViewById(R.id.btnfilterAppointment).performClick();
        choose(filter.findViewById(R.id.cboDepartamento), "La Libertad");
        filter.findViewById(R.id.btnSearch).performClick();
        // Without a city, the department's two offices come back, not just the Santa Tecla office
        // picked in the earlier search.
        waitFor(() -> count(a, R.id.rvTips) == 2);
        assertEquals(Arrays.asList("Oficina Comercial Santa Tecla", "Oficina Comercial Multiplaza"), texts(a, R.id.rvTips, R.id.txtPlaceTitle));
    }

    @Test
    public void aDayWithNoFreeSlotShowsNoneAndBookingItFails() {
        JsonObject user = signIn("3003333");
        // A row with user_id -1 belongs to no seeded user, so appointmentOf never returns it. It
        // takes slot "1" at place 6, the office santaAna opens, for today, which leaves today with
        // no free slot.
        JsonObject taken = new JsonObject();
        taken.addProperty("user_id", -1);
        taken.addProperty("place_id", 6);
        taken.addProperty("appointment_at", LocalDate.now().toString());
        taken.addProperty("slot_id", "1");
        backend.table("appointments").add(taken);
        NewAppointmentActivity b = launch(NewAppointmentActivity.class, santaAna());
        // Takes the view model through the activity's own factory, so the test watches the same
        // LiveData the screen fills with a day's slots.
        LiveData<TimesByDateModel> slots = new ViewModelProvider(b, b.viewModelFactory).get(AesViewModel.class).getAppointments();
        choose(b.findViewById(R.id.nics_dd), "3003333 Casa");
        choose(b.findViewById(R.id.ddPlaces), "Cambio de titular del NIC");
        waitFor(() -> count(b, R.id.rvdates) > 0);
        // The first day row is today, shown as its day of the month.
        assertEquals(String.valueOf(LocalDate.now().getDayOfMonth()), texts(b, R.id.rvdates, R.id.tvDateRow).get(0));
        // Tomorrow's slot is picked first, then today is tapped: its slots replace tomorrow's.
        row(b, R.id.rvdates, 1).findViewById(R.id.dateRowContainer).performClick();
        waitFor(() -> count(b, R.id.rvSchedules) > 0);
        row(b, R.id.rvSchedules, 0).findViewById(R.id.tvTIMES).performClick();
        row(b, R.id.rvdates, 0).findViewById(R.id.dateRowContainer).performClick();
        // A slot count of 0 alone cannot tell whether the slots are not loaded yet or loaded
        // empty. Waiting for an empty value in the LiveData proves today's response came in.
        waitFor(() -> slots.getValue() != null && slots.getValue().getData().isEmpty());
        assertEquals(0, count(b, R.id.rvSchedules));
        // Scheduling now still holds the slot picked on the other day, and the server refuses it.
        b.findViewById(R.id.btnSchedule).performClick();
        AlertDialog failed = dialog();
        assertEquals("Su cita no se ha podido agendar, por favor, intente nuevamente", shadowOf(failed).getMessage().toString());
        // Nothing was stored for this user; the seeded row with user_id -1 is not counted.
        assertNull(appointmentOf(user));
    }

    @Test
    public void bookingWithoutANicFails() {
        JsonObject user = signIn("3003333");
        NewAppointmentActivity b = launch(NewAppointmentActivity.class, santaAna());
        // The NIC dropdown is never touched, and the days and slots still load without it.
        choose(b.findViewById(R.id.ddPlaces), "Cambio de titular del NIC");
        waitFor(() -> count(b, R.id.rvdates) > 0);
        // Row 1 is the next day, which has free slots, so the failure below comes from the missing
        // NIC alone.
        row(b, R.id.rvdates, 1).findViewById(R.id.dateRowContainer).performClick();
        waitFor(() -> count(b, R.id.rvSchedules) > 0);
        row(b, R.id.rvSchedules, 0).findViewById(R.id.tvTIMES).performClick();
        b.findViewById(R.id.btnSchedule).performClick();
        assertEquals("Su cita no se ha podido agendar, por favor, intente nuevamente", shadowOf(dialog()).getMessage().toString());
        assertNull(appointmentOf(user));
    }

    /**
     * Builds the booking intent with the extras the offices card sends; id "6" matches the
     * place_id of the taken row in the no-free-slot test.
     */
    private static Intent santaAna() {
        return new Intent(RuntimeEnvironment.getApplication(), NewAppointmentActivity.class)
                .putExtra("id", "6").putExtra("title", "Oficina Comercial Santa Ana").putExtra("address", "Avenida Independencia Sur 12, Santa Ana")
                .putExtra("lat", "13.9940").putExtra("lng", "-89.5590").putExtra("cod_unicom", "4060");
    }
}
