/*
 * Tests the agencies map, its card list and a place's detail screen, with device location granted,
 * denied or switched off. The position is set through moveTo from PlacesTestSupport, and then the
 * cards and markers are compared by title in the same order. A card click yields the detail
 * intent. The detail tests launch that intent to check its texts and its call, map, route and
 * booking intents. Started screens are read from the next started intent, and permissions and
 * location providers are set through Robolectric shadows.
 */
package com.mivador.aes.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.appointments.NewAppointmentActivity;
import com.mivador.aes.environment.main.aes.locations_agencies.AgenciesActivity;
import com.mivador.aes.environment.main.aes.locations_agencies.PlaceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Agencies and payment points on the map and in cards, and a place's details. */
@RunWith(RobolectricTestRunner.class)
public class AgenciesTest extends PlacesTestSupport {

    /**
     * The expected card and marker titles, in order, for a device at the position detailOfNearby
     * sets; index 1 is the place whose detail the tests open.
     */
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
        // Clicking row i needs a filled list, so the test waits until at least one card is there.
        waitFor(() -> count(a, R.id.rvTips) > 0);
        // performClick is called directly with no wait afterwards, and the started intent is read
        // at once.
        row(a, R.id.rvTips, i).performClick();
        return nextStarted();
    }

    private static String text(PlaceDetailActivity d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyPlacesShowOnMapAndCardsAndOpenDetails() {
        grantLocation();
        // A controller is kept so the test can destroy the screen at the end.
        ActivityController<AgenciesActivity> screen = Robolectric.buildActivity(AgenciesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AgenciesActivity.class)).setup();
        AgenciesActivity a = screen.get();
        Intent detail = detailOfNearby(a, 1);
        assertEquals(NEAR_SANTA_TECLA, texts(a, R.id.rvTips, R.id.txtPlaceTitle));
        assertEquals("Santa Tecla, La Libertad", texts(a, R.id.rvTips, R.id.txtPlaceLocation).get(0));
        GoogleMap map = map(a);
        assertEquals(NEAR_SANTA_TECLA, markerTitles(map));
        List<Object> tags = new ArrayList<>();
        for (Marker m : map.getMarkers()) tags.add(m.getTag());
        // Each marker's tag is its card position as a string, "0" to "5", matching the order of
        // the titles.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5"), tags);
        assertEquals(PlaceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Card 1 carries the place id "4", its distance as the string "0.6" and the reservation
        // flag set to true.
        assertEquals("4", detail.getStringExtra("id"));
        assertEquals("0.6", detail.getStringExtra("distance"));
        assertEquals(true, detail.getBooleanExtra("reservation", false));
        // Leaving the screen stops its location updates.
        screen.destroy();
        // An empty listener list after destroy shows the screen removed its location listener.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void withoutLocationAllPlacesShowAndTheFilterKeepsOneMunicipality() {
        AgenciesActivity a = agencies();
        GoogleMap map = map(a);
        // A denial is produced by calling the permission callback directly with request code 100
        // and PERMISSION_DENIED.
        a.onRequestPermissionsResult(100, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_DENIED});
        // With no location, all 6 places are shown.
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
        // Markers follow the filter too, in the same order as the cards.
        assertEquals(texts(a, R.id.rvTips, R.id.txtPlaceTitle), markerTitles(map));

        // A second filter on another department sends the city picked there.
        a.findViewById(R.id.navFilter).performClick();
        // The filter dialog is reused, so the earlier reference is kept instead of fetching the
        // latest dialog again.
        choose(filter.findViewById(R.id.cboDepartamento), "San Salvador");
        choose(filter.findViewById(R.id.cboMunicipio), "Soyapango");
        filter.findViewById(R.id.btnSearch).performClick();
        // Only Soyapango, the city picked under the new department, is sent, not the earlier Santa
        // Tecla.
        waitFor(() -> texts(a, R.id.rvTips, R.id.txtPlaceTitle).equals(Arrays.asList("Agencia Soyapango")));

        // Back to the first department, without a city: its cities once each, and all its places.
        a.findViewById(R.id.navFilter).performClick();
        // Choosing the department again leaves no city picked.
        choose(filter.findViewById(R.id.cboDepartamento), "La Libertad");
        // The department has 3 places, 2 of them in Santa Tecla, so its city list holds 2 entries
        // with Santa Tecla once.
        assertEquals(2, ((AutoCompleteTextView) filter.findViewById(R.id.cboMunicipio)).getAdapter().getCount());
        filter.findViewById(R.id.btnSearch).performClick();
        // With no city chosen, all 3 places of La Libertad are listed.
        waitFor(() -> count(a, R.id.rvTips) == 3);
    }

    @Test
    public void withNetworkLocationOffItAsksForItAndTheFilterStillShowsPlaces() {
        grantLocation();
        // With the network provider off, the screen asks for location with the GPS message below.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        AgenciesActivity a = agencies();
        map(a);
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Para encontrar puntos de pago cercanos, AES necesita acceder a tu ubicación por medio del GPS.",
                shadowOf(asked).getMessage().toString());
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button opens the system location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted().getAction());
        // No position yet: the filter's answer is shown all the same.
        a.findViewById(R.id.navFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        choose(filter.findViewById(R.id.cboDepartamento), "La Libertad");
        choose(filter.findViewById(R.id.cboMunicipio), "Santa Tecla");
        filter.findViewById(R.id.btnSearch).performClick();
        // The filter is answered without any position: Santa Tecla gives 2 places, as when
        // location is denied.
        waitFor(() -> count(a, R.id.rvTips) == 2);
    }

    @Test
    public void placeDetailShowsThePlaceAndCallsShowsRoutesAndBooks() {
        signIn("3004444");
        grantLocation();
        // CALL_PHONE is granted beforehand so the call button starts the call at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        PlaceDetailActivity d = launch(PlaceDetailActivity.class, detailOfNearby(agencies(), 1));
        assertEquals("Oficina Comercial Santa Tecla", text(d, R.id.tvTitle));
        assertEquals("2a Avenida Norte 3-5, Santa Tecla", text(d, R.id.tvAddress));
        // The distance extra "0.6" is shown with KM appended.
        assertEquals("0.6KM", text(d, R.id.tvDistance));
        assertEquals("Lunes a viernes: 8:00 a.m. - 4:00 p.m.", text(d, R.id.tv_schedule1));
        assertEquals("Sábado: 8:00 a.m. - 12:00 m.", text(d, R.id.tv_schedule2));
        assertEquals(Arrays.asList("Pago de facturas", "Atención de reclamos"), texts(d, R.id.rvServices, R.id.tvSrvTitle));
        // With two services listed, the no-data label stays hidden.
        assertEquals(View.GONE, d.findViewById(R.id.tvNodata).getVisibility());

        d.findViewById(R.id.btnCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:22577702", call.getData().toString());
        d.findViewById(R.id.btnMap).performClick();
        // The map button sends a geo URI with the coordinates at four decimals, separated by a
        // comma and a space.
        assertEquals("geo:13.6770, -89.2800", nextStarted().getData().toString());
        d.findViewById(R.id.tvBtnRoute).performClick();
        // The route button sends a geo:0,0 query with the coordinates and the address in
        // parentheses.
        assertEquals("geo:0,0?q=13.6770,-89.2800(2a Avenida Norte 3-5, Santa Tecla)", nextStarted().getData().toString());
        d.findViewById(R.id.tvBtnReserve).performClick();
        Intent booking = nextStarted();
        assertEquals(NewAppointmentActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals("4", booking.getStringExtra("id"));
        // Booking passes the place id and its cod_unicom value on to NewAppointmentActivity.
        assertEquals("4030", booking.getStringExtra("cod_unicom"));
    }

    @Test
    public void aCallDeniedOnceIsAskedForAgainAndThenMade() {
        grantLocation();
        PlaceDetailActivity d = launch(PlaceDetailActivity.class, detailOfNearby(agencies(), 1));
        // CALL_PHONE is not yet granted and the rationale flag is set, so the click must end in a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        d.findViewById(R.id.btnCall).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(d).getLastRequestedPermission();
        // The screen asks with request code 42 for CALL_PHONE only, and the result is fed back
        // with that same code.
        assertEquals(42, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.onRequestPermissionsResult(42, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Intents started before the call may still be queued, so the loop skips ahead to the
        // first ACTION_CALL.
        Intent call = nextStarted();
        while (!Intent.ACTION_CALL.equals(call.getAction())) call = nextStarted();
        assertEquals("tel:22577702", call.getData().toString());
    }

    @Test
    public void aGuestIsToldToSignInToBook() {
        guest();
        grantLocation();
        PlaceDetailActivity d = launch(PlaceDetailActivity.class, detailOfNearby(agencies(), 1));
        d.findViewById(R.id.tvBtnReserve).performClick();
        // For a guest, the reserve click shows this toast.
        assertEquals("Debes registrarte o iniciar sesión para poder agendar citas", ShadowToast.getTextOfLatestToast());
        // detailOfNearby already took the detail intent, so a null here means the reserve click
        // started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
