/*
 * Covers new-connection requests from start to finish: the two form steps that file one, the list
 * of the user's requests, and the detail screen that reschedules or removes one. Form 1 takes the
 * NIC, department, municipality, address and map position. Form 2 takes usage, voltage, power and
 * a description, after which the request is stored in new_services and the list is started again.
 * locationOn turns the network location provider on for every test, and one test turns it back off
 * to reach the GPS prompt. place supplies a department and a city that exist in the backend's
 * data, so no test depends on their names.
 */
package com.mivador.aes.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.account.AESMisDatosActivity;
import com.mivador.aes.environment.main.aes.new_service.NewRequestDetailActivity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceForm1Activity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceForm2Activity;
import com.mivador.aes.environment.main.aes.new_service.NewServiceRequestsListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** New-connection requests: filed in two steps, listed, shown, rescheduled and removed. */
@RunWith(RobolectricTestRunner.class)
public class NewServiceTest extends ServicesTestSupport {

    /**
     * The application's LocationManager; the tests use its Robolectric shadow to switch providers
     * and to inspect listeners.
     */
    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /** Location is on, as on a phone: the network provider too (Robolectric starts with only GPS on). */
    @Before
    public void locationOn() {
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    private static Intent listIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), NewServiceRequestsListActivity.class);
    }

    /** The first department of the backend's data and its first municipality. */
    private static JsonObject[] place() {
        // Takes the first department and the first city whose department_id matches its id. The
        // ids are compared as strings, so numeric and string JSON values match alike. An
        // AssertionError is thrown when the department has no city.
        JsonObject depto = backend.table("departments").get(0).getAsJsonObject();
        for (JsonElement e : backend.table("cities")) {
            if (e.getAsJsonObject().get("department_id").getAsString().equals(depto.get("id").getAsString())) {
                return new JsonObject[] {depto, e.getAsJsonObject()};
            }
        }
        throw new AssertionError("no city");
    }

    @Test
    public void requestFiledInTwoStepsIsListedWithItsPlaceAndOpens() {
        signIn("3001234 Casa");
        NewServiceRequestsListActivity list = launch(NewServiceRequestsListActivity.class, listIntent());
        // The add button starts form 1, which is launched here from the intent that button
        // started.
        click(list, R.id.imgAddRequest);
        NewServiceForm1Activity form1 = launch(NewServiceForm1Activity.class, started(NewServiceForm1Activity.class));

        JsonObject[] place = place();
        pick((AutoCompleteTextView) form1.findViewById(R.id.nicet), "3001234 Casa");
        // A first thought on another department, whose cities are fetched too.
        pick((AutoCompleteTextView) form1.findViewById(R.id.departmentet), "Santa Ana");
        // pickShown is used because a department's cities arrive only after the department is
        // picked.
        pickShown((AutoCompleteTextView) form1.findViewById(R.id.municipalityet), "Chalchuapa");
        pick((AutoCompleteTextView) form1.findViewById(R.id.departmentet), place[0].get("name").getAsString());
        pickShown((AutoCompleteTextView) form1.findViewById(R.id.municipalityet), place[1].get("name").getAsString());
        ((EditText) form1.findViewById(R.id.addressTxt)).setText("Calle El Progreso 12");
        SupportMapFragment map = (SupportMapFragment) form1.getSupportFragmentManager().findFragmentById(R.id.mapLocations);
        // The camera is moved to a known point, and the stored lt and ln must equal it, so the
        // request takes its position from the map.
        map.getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(13.7, -89.2), 17f)));
        waitFor(() -> true); // the map reaches the screen
        click(form1, R.id.nextbtn);

        NewServiceForm2Activity form2 = launch(NewServiceForm2Activity.class, started(NewServiceForm2Activity.class));
        // Next with nothing chosen on step 2 is refused with a toast.
        click(form2, R.id.btnNext);
        assertEquals("Por favor, seleccione los campos obligatorios", toast());
        pick((AutoCompleteTextView) form2.findViewById(R.id.acUsageType), "Comercial");
        pick((AutoCompleteTextView) form2.findViewById(R.id.acVoltage), "120/240V");
        // Two taps on plus give the stored power of 3, so the counter starts at 1.
        click(form2, R.id.btnPlus);
        click(form2, R.id.btnPlus);
        ((EditText) form2.findViewById(R.id.etServiceInput)).setText("Local nuevo");
        click(form2, R.id.btnNext);
        // The list is started again once the request is sent.
        Intent back = started(NewServiceRequestsListActivity.class);
        assertEquals("Solicitud enviada correctamente", toast());

        JsonObject stored = mine("new_services").get(0).getAsJsonObject();
        assertEquals("13.7", stored.get("lt").getAsString());
        assertEquals("-89.2", stored.get("ln").getAsString());
        assertEquals("3001234", stored.get("nic").getAsString());
        // The chosen usage and voltage labels are stored as these codes.
        assertEquals("TC093", stored.get("service_type").getAsString());
        assertEquals("CX111", stored.get("conn_type").getAsString());
        assertEquals("3", stored.get("power").getAsString());

        NewServiceRequestsListActivity again = launch(NewServiceRequestsListActivity.class, back);
        RecyclerView rows = rows(again, R.id.rvThefts, 1);
        assertEquals(stored.get("code").getAsString(), ((TextView) rows.getChildAt(0).findViewById(R.id.txtCode)).getText().toString());
        rows.getChildAt(0).performClick();
        // Tapping a row saves its details as JSON under nr_dtail, with the map position as lat and
        // lng.
        JsonObject shown = com.google.gson.JsonParser.parseString(prefs().getString("nr_dtail", "")).getAsJsonObject();
        assertEquals("13.7", shown.get("lat").getAsString());
        assertEquals("-89.2", shown.get("lng").getAsString());

        // The holder is the user as "Mis datos" keeps them.
        AESMisDatosActivity data = launch(AESMisDatosActivity.class, new Intent(RuntimeEnvironment.getApplication(), AESMisDatosActivity.class));
        ((EditText) data.findViewById(R.id.firstNameField)).setText("Ana María");
        ((EditText) data.findViewById(R.id.lastNameField)).setText("Pérez");
        ((EditText) data.findViewById(R.id.marriedNameField)).setText("López");
        ((EditText) data.findViewById(R.id.idField)).setText("01234567-8");
        ((EditText) data.findViewById(R.id.emailField)).setText("ana.maria@correo.example");
        // The holder's data are saved through Mis datos before the detail screen is launched, so
        // the detail must read them at launch and not when the row was tapped.
        click(data, R.id.button);
        waitFor(() -> "Datos actualizados correctamente".equals(toast()));

        // The intent used here is the one the earlier row click started.
        NewRequestDetailActivity detail = launch(NewRequestDetailActivity.class, started(NewRequestDetailActivity.class));
        assertEquals("Calle El Progreso 12", text(detail, R.id.txtAddress));
        assertEquals(place[0].get("name").getAsString() + ", " + place[1].get("name").getAsString(), text(detail, R.id.txtLocation));
        // The holder's data arrive after the screen opens, so the email is awaited before the
        // other holder fields are checked.
        waitFor(() -> text(detail, R.id.txtHolderEmail).equals("ana.maria@correo.example"));
        // The holder name joins the first, last and married names with single spaces.
        assertEquals("Ana María Pérez López", text(detail, R.id.txtHolderName));
        // The document line is the document type code, a space and the number.
        assertEquals("TD008 01234567-8", text(detail, R.id.txtHolderDoc));
    }

    @Test
    public void priorityRequestWithoutNicIsListed() {
        signIn("3009012 Finca");
        NewServiceForm1Activity form1 = launch(NewServiceForm1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewServiceForm1Activity.class));
        // The priority toggle lets the request go ahead without a NIC being picked.
        click(form1, R.id.toggleStateServicionuevoPrioritario);
        JsonObject[] place = place();
        pick((AutoCompleteTextView) form1.findViewById(R.id.departmentet), place[0].get("name").getAsString());
        pick((AutoCompleteTextView) form1.findViewById(R.id.municipalityet), place[1].get("name").getAsString());
        ((EditText) form1.findViewById(R.id.addressTxt)).setText("Lote 4, Cantón El Rosario");
        waitFor(() -> true); // the map reaches the screen
        click(form1, R.id.nextbtn);
        NewServiceForm2Activity form2 = launch(NewServiceForm2Activity.class, started(NewServiceForm2Activity.class));
        pick((AutoCompleteTextView) form2.findViewById(R.id.acUsageType), "Comercial");
        pick((AutoCompleteTextView) form2.findViewById(R.id.acVoltage), "120/240V");
        click(form2, R.id.btnNext);
        // This intent is kept to launch the list at the end.
        Intent listed = started(NewServiceRequestsListActivity.class);
        // Back on this step and sent again: the list opens once more, after the new answer only.
        click(form2, R.id.btnNext);
        // Every intent started right after the second tap has no component, so the list is not
        // started before the server's new answer.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
        // The list is started again once the second row is stored.
        waitFor(() -> mine("new_services").size() == 2);
        started(NewServiceRequestsListActivity.class);

        NewServiceRequestsListActivity list = launch(NewServiceRequestsListActivity.class, listed);
        RecyclerView rows = rows(list, R.id.rvThefts, 1);
        // The first row shown carries the code of the first stored request.
        assertEquals(mine("new_services").get(0).getAsJsonObject().get("code").getAsString(),
                ((TextView) rows.getChildAt(0).findViewById(R.id.txtCode)).getText().toString());
    }

    @Test
    public void detailReschedulesAndRemovesTheRequest() {
        signIn("3005678 Local");
        // A request is seeded straight into new_services for this user, so the detail can be
        // reached without the form.
        JsonObject row = new JsonObject();
        row.addProperty("id", backend.nextId());
        row.addProperty("user_id", user.get("id").getAsInt());
        row.addProperty("code", "NS-9");
        row.addProperty("open_code", "700009");
        row.addProperty("address", "Av. Norte 3");
        row.addProperty("date_created", "Mon, 14 Dec 2026 10:00:00 GMT");
        backend.table("new_services").add(row);

        NewServiceRequestsListActivity list = launch(NewServiceRequestsListActivity.class, listIntent());
        rows(list, R.id.rvThefts, 1).getChildAt(0).performClick();
        NewRequestDetailActivity detail = launch(NewRequestDetailActivity.class, started(NewRequestDetailActivity.class));
        assertEquals("NS-9", text(detail, R.id.txtCode));
        // The seeded user's email is shown once the holder data arrive.
        waitFor(() -> text(detail, R.id.txtHolderEmail).equals(user.get("email").getAsString()));
        // This user has no names, so all three parts are empty and only the two joining spaces
        // remain; the document line likewise keeps only its one space.
        assertEquals("  ", text(detail, R.id.txtHolderName));
        assertEquals(" ", text(detail, R.id.txtHolderDoc));

        click(detail, R.id.btnReschedule);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is written as 01 in the dd/MM/yyyy dt_updated value checked below.
        picker.updateDate(2027, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Solicitud actualizada correctamente".equals(toast()));
        assertEquals("15/01/2027", row.get("dt_updated").getAsString());

        click(detail, R.id.btnRemove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removal asks for confirmation first; the positive button confirms it and the detail
        // closes.
        waitFor(detail::isFinishing);
        assertEquals("Solicitud eliminada correctamente", toast());
        // Nothing is left for this user in new_services.
        assertEquals(0, mine("new_services").size());
    }

    @Test
    public void firstStepWithoutAddressOrPlaceAsksForTheFields() {
        signIn("3009012 Finca");
        // A second NIC whose alias is shorter than seven characters; network location is off.
        prefs().edit().putString("my_nics", "[\"3009012\",\"3009\"]").putString("my_nics_alias", "[\"3009012 Finca\",\"3009 A\"]").commit();
        LocationManager lm = locationManager();
        // With network location off and fine location granted, form 1 opens on an alert asking for
        // GPS access.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The step is built through a controller so the test can destroy it at the end.
        ActivityController<NewServiceForm1Activity> screen = Robolectric.buildActivity(NewServiceForm1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewServiceForm1Activity.class)).setup();
        NewServiceForm1Activity form1 = screen.get();
        assertEquals("Para ubicar el nuevo servicio, AES necesita acceder a tu ubicación por medio del GPS",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The short alias is picked; next is still refused because department, municipality and
        // address are empty.
        pick((AutoCompleteTextView) form1.findViewById(R.id.nicet), "3009 A");
        waitFor(() -> true); // the map reaches the screen
        click(form1, R.id.nextbtn);
        assertEquals("Por favor, seleccione los campos obligatorios", toast());
        notStarted(NewServiceForm2Activity.class);
        // A refused next saves no address under ns_dir.
        assertFalse(prefs().contains("ns_dir"));

        // A city picked under one department is not kept when the department changes.
        JsonObject[] place = place();
        pick((AutoCompleteTextView) form1.findViewById(R.id.departmentet), place[0].get("name").getAsString());
        pickShown((AutoCompleteTextView) form1.findViewById(R.id.municipalityet), place[1].get("name").getAsString());
        // Changing the department clears the chosen municipality, so next is refused even with an
        // address filled in.
        pick((AutoCompleteTextView) form1.findViewById(R.id.departmentet), "Santa Ana");
        ((EditText) form1.findViewById(R.id.addressTxt)).setText("Calle Libertad 3");
        click(form1, R.id.nextbtn);
        notStarted(NewServiceForm2Activity.class);
        pickShown((AutoCompleteTextView) form1.findViewById(R.id.municipalityet), "Chalchuapa");
        click(form1, R.id.nextbtn);
        started(NewServiceForm2Activity.class);
        // The accepted step saves the municipality id and the NIC number, not its alias, for step
        // 2.
        assertEquals("202", prefs().getString("ns_muni", ""));
        assertEquals("3009", prefs().getString("ns_nic", ""));
        // Leaving the step stops its location updates.
        screen.destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    /** Chooses a dropdown entry once the list shows it (a department's cities arrive later). */
    private static void pickShown(AutoCompleteTextView dropdown, String label) {
        // A null adapter counts as not shown yet, and labels are matched with equals.
        waitFor(() -> {
            for (int i = 0; dropdown.getAdapter() != null && i < dropdown.getAdapter().getCount(); i++) {
                if (label.equals(dropdown.getAdapter().getItem(i))) return true;
            }
            return false;
        });
        pick(dropdown, label);
    }

    /**
     * Reads the text of a TextView on any activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
