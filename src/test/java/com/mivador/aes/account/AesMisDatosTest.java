/*
 * Robolectric tests for AESMisDatosActivity that put a users_data row for the signed-in user into
 * the backend replacement, open the screen and wait for it to load asynchronously. Each test then
 * edits or saves, and checks both the stored row and a freshly opened screen. signIn must run
 * before the row is built, because the row copies its user_id from the returned user. The second
 * test holds the backend's lock to show that a repeated save waits for its own reply instead of
 * reusing the first one.
 */
package com.mivador.aes.account;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.account.AESMisDatosActivity;
import com.mivador.aes.home.HomeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** AESMisDatosActivity ("Nova Mis Datos"): the customer record is loaded, edited and saved. */
@RunWith(RobolectricTestRunner.class)
public class AesMisDatosTest extends HomeTestSupport {

    /**
     * Reads the current text of an EditText on the screen. It casts blindly, so the id must name
     * an EditText, as spinner2x does here.
     */
    private static String field(AESMisDatosActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /**
     * Scans the live users_data table for the row whose user_id equals the user's id, and returns
     * null when there is none. It returns the stored object itself, so a call made after a save
     * sees what the screen wrote.
     */
    private static JsonObject record(JsonObject user) {
        for (JsonElement row : backend.table("users_data")) {
            if (row.getAsJsonObject().get("user_id").equals(user.get("id"))) return row.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void recordIsLoadedAndASavedChangeIsReadBack() {
        JsonObject user = signIn();
        JsonObject record = new JsonObject();
        record.addProperty("id", backend.nextId());
        record.addProperty("user_id", user.get("id").getAsInt());
        record.addProperty("names", "Ana María");
        record.addProperty("last_name", "Pérez");
        record.addProperty("slast_name", "López");
        record.addProperty("married_lastname", "de Ruiz");
        // The test expects this doc_type to select spinner position 1, and expects a save to send
        // it back unchanged.
        record.addProperty("doc_type", "TD003");
        record.addProperty("doc_number", "RES-551203");
        record.addProperty("fiscal_number", "0614-150390-101-1");
        record.addProperty("phone_number", "2222-1111");
        record.addProperty("mobile_number", "7012-3456");
        record.addProperty("email_1", "ana@correo.example");
        backend.table("users_data").add(record);

        AESMisDatosActivity screen = launch(AESMisDatosActivity.class, intent(AESMisDatosActivity.class));
        // Loading is asynchronous, so the test waits for the first name before it checks the other
        // fields, which are filled in the same pass.
        waitFor(() -> field(screen, R.id.firstNameField).equals("Ana María"));
        assertEquals("de Ruiz", field(screen, R.id.marriedLastnameField));
        assertEquals("RES-551203", field(screen, R.id.idField));
        assertEquals(1, ((Spinner) screen.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals("0614-150390-101-1", field(screen, R.id.nitField));
        assertEquals("ana@correo.example", field(screen, R.id.emailField));
        // The row has only email_1, so this field starts empty; the test fills it below and
        // expects the value to survive a reload.
        assertEquals("", field(screen, R.id.spinner2x));

        ((EditText) screen.findViewById(R.id.mobileField)).setText("7555-0000");
        ((EditText) screen.findViewById(R.id.spinner2x)).setText("ana.trabajo@correo.example");
        click(screen.findViewById(R.id.birthdayField));
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // DatePicker months are zero-based, so 2 is March. The field then shows
        // day/month/two-digit year, "05/03/90", while the save below stores month/day/year,
        // "03/05/1990".
        picker.updateDate(1990, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05/03/90", field(screen, R.id.birthdayField));
        click(screen.findViewById(R.id.button));
        waitForToast("Datos actualizados correctamente");
        assertEquals("03/05/1990", record(user).get("birthday").getAsString());
        assertEquals("TD003", record(user).get("doc_type").getAsString());

        // A second screen loads from the backend again, so the changed mobile number and extra
        // email prove that the save was persisted, and the untouched last name proves that it was
        // kept.
        AESMisDatosActivity again = launch(AESMisDatosActivity.class, intent(AESMisDatosActivity.class));
        waitFor(() -> field(again, R.id.mobileField).equals("7555-0000"));
        assertEquals("ana.trabajo@correo.example", field(again, R.id.spinner2x));
        assertEquals("Pérez", field(again, R.id.lastNameField));
    }

    @Test
    public void storedBirthdayIsSentBackWhenNoDateIsPicked() {
        JsonObject user = signIn();
        // No date is picked in this test, so the birthday the screen sends must come from these
        // stored preferences: "05/03/1990" goes out as "03/05/1990".
        prefs().edit().putString("USER_BDAY", "05/03/1990").putString("bday_alt", "Mon, 05 Mar 1990 00:00:00 GMT").commit();
        JsonObject record = new JsonObject();
        record.addProperty("id", backend.nextId());
        record.addProperty("user_id", user.get("id").getAsInt());
        record.addProperty("names", "Luis");
        backend.table("users_data").add(record);

        AESMisDatosActivity screen = launch(AESMisDatosActivity.class, intent(AESMisDatosActivity.class));
        waitFor(() -> field(screen, R.id.firstNameField).equals("Luis"));
        click(screen.findViewById(R.id.button));
        waitForToast("Datos actualizados correctamente");
        assertEquals("03/05/1990", record(user).get("birthday").getAsString());
        // A second save waits for its own answer.
        synchronized (backend) {
            click(screen.findViewById(R.id.button));
            assertEquals(1, ShadowToast.shownToastCount());
        }
        waitFor(() -> ShadowToast.shownToastCount() == 2);
    }
}
