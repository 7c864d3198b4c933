/*
 * Robolectric tests for MyAccountActivity: showing and saving the profile, uploading an avatar to
 * a file-backed storage root, deleting and adding NICs, and the navigation links. user() signs in
 * and seeds both the backend and the preferences the screen reads, and open() launches the screen
 * and blocks until the name is shown. The user JsonObject is the one the backend replacement
 * edits, so saves show up on it directly, for example email and pic_url. Several tests hold the
 * backend's lock so that a second request cannot be answered too early, which shows that the
 * screen waits for its own reply.
 */
package com.mivador.aes.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.main.aes.account.AESMisDatosActivity;
import com.mivador.aes.environment.main.aes.account.AccountSettingsActivity;
import com.mivador.aes.environment.main.aes.account.MyAccountActivity;
import com.mivador.aes.environment.main.aes.account.NotificationsListActivity;
import com.mivador.aes.environment.main.aes.billing.NICBillingStatusActivity;
import com.mivador.aes.home.HomeTestSupport;

import imagepicker.ImagePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** MyAccountActivity: profile, avatar, the NIC list with delete and add, and its links. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest extends HomeTestSupport {

    /** A signed-in user with a profile and two NICs, as HomeActivity leaves the device. */
    private static JsonObject user() {
        // Later assertions read saved values straight from this object, so the profile fields are
        // put on the signed-in user itself.
        JsonObject user = signIn();
        user.addProperty("names", "Ana");
        user.addProperty("last_names", "Pérez");
        user.addProperty("email", "ana." + user.get("id") + "@correo.example");
        user.addProperty("phone_number", "7012-3456");
        user.addProperty("birthday", "Mon, 05 Mar 1990 00:00:00 GMT");
        // The backend gets the two NICs, and the preferences below mirror them. Every list is in
        // the same order: codes, "code alias" entries and point counts.
        giveNic(user, 3001234, "Casa");
        giveNic(user, 3005678, "Oficina");
        prefs().edit().putString("my_nics", "[\"3001234\",\"3005678\"]")
                .putString("my_nics_alias", "[\"3001234 Casa\",\"3005678 Oficina\"]")
                .putString("my_nics_puntos", "[\"120\",\"45\"]").commit();
        return user;
    }

    private static MyAccountActivity open() {
        // The wait uses names and last_names joined by a space, so only callers that set both,
        // such as user() or the no-NIC test, can use this helper.
        MyAccountActivity account = launch(MyAccountActivity.class, intent(MyAccountActivity.class));
        waitFor(() -> "Ana Pérez".equals(text(account, R.id.tvNombreUsuario)));
        return account;
    }

    private static String text(MyAccountActivity account, int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }

    @Test
    public void profileIsShownAndASavedChangeIsReadBack() {
        JsonObject user = user();
        // The screen is built through a controller instead of launch, so that the test can pause
        // and resume it later.
        ActivityController<MyAccountActivity> screen = Robolectric.buildActivity(MyAccountActivity.class, intent(MyAccountActivity.class)).setup();
        MyAccountActivity account = screen.get();
        waitFor(() -> "Ana Pérez".equals(text(account, R.id.tvNombreUsuario)));
        assertEquals(user.get("email").getAsString(), text(account, R.id.etMailMACTD));
        assertEquals("7012-3456", text(account, R.id.etphoneMACTD));
        // The regex accepts either day 05 or day 06 of March 1990, so the check does not depend on
        // which day the screen derives from the GMT midnight value.
        assertTrue(text(account, R.id.etBirthdayMACTD).matches("0[56]/03/1990"));

        ((EditText) account.findViewById(R.id.etMailMACTD)).setText("ana.nueva@correo.example");
        ((EditText) account.findViewById(R.id.etphoneMACTD)).setText("7999-0000");
        click(account.findViewById(R.id.rlNext));
        waitForToast("Datos actualizados");
        assertEquals("ana.nueva@correo.example", user.get("email").getAsString());
        // The reply is told once, and not again when the screen comes back.
        assertEquals(1, ShadowToast.shownToastCount());
        // The screen is paused and resumed, and waitFor(() -> true) lets pending work run. The
        // toast count staying at 1 shows that resuming does not replay the save's reply.
        screen.pause().resume();
        waitFor(() -> true);
        assertEquals(1, ShadowToast.shownToastCount());

        // The cached email and phone are dropped, so the next visit must show what the server
        // returns rather than local values.
        prefs().edit().remove("USER_EMAIL").remove("USER_PHONENUMBER").commit();
        MyAccountActivity again = open();
        waitFor(() -> "7999-0000".equals(text(again, R.id.etphoneMACTD)));
        assertEquals("ana.nueva@correo.example", text(again, R.id.etMailMACTD));
    }

    @Test
    public void newPictureIsUploadedAndTheServerKeepsItsUrl() throws Exception {
        JsonObject user = user();
        FirebaseStorage.root = Files.createTempDirectory("storage").toFile();
        File picked = File.createTempFile("avatar", ".png");
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ImagePicker.PICKED_FILES.clear();
        // The picker hands out paths from this shared list, and it is cleared in finally so that a
        // failed wait leaves nothing for a later pick.
        ImagePicker.PICKED_FILES.add(picked.getPath());
        try {
            MyAccountActivity account = open();
            click(account.findViewById(R.id.icpr));
            waitFor(() -> user.has("pic_url"));
        } finally {
            ImagePicker.PICKED_FILES.clear();
        }
        File stored = new File(FirebaseStorage.root, "user_pictures/" + user.get("id").getAsString() + "/" + picked.getName());
        assertTrue(stored.isFile());
        String url = android.net.Uri.fromFile(stored).toString();
        assertEquals(url, user.get("pic_url").getAsString());
        // The upload's own profile reload may still answer the old picture; a later visit stores the kept one.
        open();
        waitFor(() -> url.equals(prefs().getString("USER_PICTURE", "")));

        // Another user's picture of the same file name is kept apart.
        JsonObject other = user();
        Files.write(picked.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 2});
        ImagePicker.PICKED_FILES.add(picked.getPath());
        try {
            click(open().findViewById(R.id.icpr));
            waitFor(() -> other.has("pic_url"));
        } finally {
            ImagePicker.PICKED_FILES.clear();
        }
        assertEquals(4, Files.size(stored.toPath()));
        assertEquals(5, Files.size(new File(android.net.Uri.parse(other.get("pic_url").getAsString()).getPath()).toPath()));
    }

    @Test
    public void deletingOneOfTwoNicsLeavesTheOther() {
        JsonObject user = user();
        MyAccountActivity account = open();
        RecyclerView nics = account.findViewById(R.id.rvNICS);
        assertEquals(2, nics.getAdapter().getItemCount());
        assertEquals("3001234", ((TextView) row(nics, 0).findViewById(R.id.tvUserCode)).getText().toString());
        // The name cell is the alias entry "3001234 Casa" with its first seven characters removed,
        // which keeps the leading space. The points cell is the matching my_nics_puntos entry
        // followed by " puntos".
        assertEquals(" Casa", ((TextView) row(nics, 0).findViewById(R.id.tvUserNombre)).getText().toString());
        assertEquals("120 puntos", ((TextView) row(nics, 0).findViewById(R.id.tvPuntos)).getText().toString());

        click(row(nics, 0).findViewById(R.id.ibTrashNicRow));
        waitForToast("NIC Eliminado de tu cuenta");
        // serverNics gives the backend's NICs for the user joined by spaces, as the other
        // assertions show.
        assertEquals("3005678", serverNics(user));
        // The preferences are rewritten after the server confirms the delete, and the adapter is
        // expected to drop to one row.
        waitFor(() -> prefs().getString("my_nics", "").equals("[\"3005678\"]"));
        assertEquals(1, nics.getAdapter().getItemCount());
        assertEquals("3005678", ((TextView) row(nics, 0).findViewById(R.id.tvUserCode)).getText().toString());

        // The next delete waits for its own answer; with the last NIC gone the list is empty.
        int toasts = ShadowToast.shownToastCount();
        synchronized (backend) {
            click(row(nics, 0).findViewById(R.id.ibTrashNicRow));
            assertEquals(toasts, ShadowToast.shownToastCount());
        }
        // After the last NIC is deleted, the preferences hold an empty JSON array, the server
        // holds nothing and the list is empty.
        waitFor(() -> prefs().getString("my_nics", "").equals("[]"));
        assertEquals("", serverNics(user));
        assertEquals(0, nics.getAdapter().getItemCount());
    }

    @Test
    public void deletingANicNoLongerOnTheAccountSaysSo() {
        JsonObject user = user();
        MyAccountActivity account = open();
        // The loop iterates a deep copy because it removes rows from the real table.
        // JsonArray.remove finds an element by equality, so the copied row still matches the
        // original.
        for (JsonElement row : backend.table("user_nics").deepCopy()) {
            if (row.getAsJsonObject().get("user_id").equals(user.get("id"))) backend.table("user_nics").remove(row);
        }
        // The list still shows the NIC, but the backend no longer has it, so the delete must
        // report failure.
        click(row(account.findViewById(R.id.rvNICS), 1).findViewById(R.id.ibTrashNicRow));
        waitForToast("NIC No se ha podido eliminar");
    }

    @Test
    public void addingANicShowsTheCodesMessages() {
        JsonObject user = user();
        MyAccountActivity account = open();
        // These checks run in order: an empty NIC, then an empty name, then a NIC the server
        // rejects, each giving its own message while the dialog stays open.
        add(account, "", "");
        waitForToast("Debe ingresar un NIC");
        add(account, "3009012", "");
        waitForToast("Debe ingresar un nombre");
        add(account, "30090", "Tienda");
        waitForToast("El NIC que intentó agregar no es válido, intente nuevamente. COD: 3993A");
        // This add waits for its own answer instead of taking the previous one.
        synchronized (backend) {
            // Under the lock, the dialog is still open while the duplicate add waits. After
            // release, the server's list is unchanged.
            assertTrue(add(account, "3005678", "Oficina").isShowing());
        }
        waitForToast("El NIC ya se encuentra en tu cuenta");
        assertEquals("3001234 3005678", serverNics(user));

        // A successful add closes the dialog, grows the list to three rows, and stores the alias
        // and the residential flag that the helper ticked.
        Dialog dialog = add(account, "3009012", "Tienda");
        waitForToast("NIC asociado con éxito");
        assertEquals("3001234 3005678 3009012", serverNics(user));
        assertTrue(!dialog.isShowing());
        waitFor(() -> ((RecyclerView) account.findViewById(R.id.rvNICS)).getAdapter().getItemCount() == 3);
        JsonObject added = backend.table("user_nics").get(backend.table("user_nics").size() - 1).getAsJsonObject();
        assertEquals("Tienda", added.get("user_alias").getAsString());
        assertTrue(added.get("is_residential").getAsBoolean());
    }

    @Test
    public void aUserWithoutNicsOpensItAndTheNicAddedIsListedWithItsBill() {
        // This user has no NICs and no my_nics preferences, so the list starts empty and the first
        // add must create the stored array.
        JsonObject user = signIn();
        user.addProperty("names", "Ana");
        user.addProperty("last_names", "Pérez");
        MyAccountActivity account = open();
        RecyclerView nics = account.findViewById(R.id.rvNICS);
        assertEquals(0, nics.getAdapter().getItemCount());
        add(account, "3009012", "Tienda");
        waitFor(() -> prefs().getString("my_nics", "").equals("[\"3009012\"]"));
        waitFor(() -> ((RecyclerView) account.findViewById(R.id.rvNICS)).getAdapter().getItemCount() == 1);
        // The bill screen reads the my_nics list written by the add, so choosing entry 0 loads the
        // new NIC's bill from the backend.
        NICBillingStatusActivity bills = launch(NICBillingStatusActivity.class, intent(NICBillingStatusActivity.class));
        AutoCompleteTextView choose = bills.findViewById(R.id.chooseBillAutoCompleteTextView);
        choose.getOnItemClickListener().onItemClick(null, choose, 0, 0);
        waitFor(() -> "Titular: Carmen Rivas".equals(((TextView) bills.findViewById(R.id.payViaPayWayTitularTextView)).getText().toString()));
        assertEquals("13/12/2024", ((TextView) bills.findViewById(R.id.billInfoBillDateValueTextView)).getText().toString());
        assertEquals("$72.77", ((TextView) bills.findViewById(R.id.billInfoPendingBillsValueTextView)).getText().toString());
    }

    /** Opens the add-NIC dialog, fills it (a residence) and submits. */
    private static Dialog add(MyAccountActivity account, String nic, String name) {
        // The dialog is returned so that callers can check whether it closed after the reply.
        click(account.findViewById(R.id.btnAddNIC));
        Dialog dialog = latestDialog();
        type(dialog, R.id.etNic, nic);
        type(dialog, R.id.etName, name);
        ((RadioButton) dialog.findViewById(R.id.rdResidencial)).setChecked(true);
        click(dialog.findViewById(R.id.rlNext));
        return dialog;
    }

    @Test
    public void profileNeedingDataAsksForItBeforeAddingANic() {
        JsonObject user = user();
        // With need_update set, the add button shows an alert titled with a request to update data
        // instead of opening the add dialog.
        user.addProperty("need_update", true);
        MyAccountActivity account = open();
        click(account.findViewById(R.id.btnAddNIC));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Actualización de datos necesaria", shadowOf(alert).getTitle().toString());
        assertTrue(alert.isShowing());
    }

    @Test
    public void linksOpenSettingsNotificationsMyDataAndHome() {
        user();
        MyAccountActivity account = open();
        // Each link starts one activity, and nextStarted pops them in click order. The menu link
        // also finishes this screen.
        click(account.findViewById(R.id.rlAjustesDeCuenta));
        assertEquals(AccountSettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(account.findViewById(R.id.rlNotificaciones));
        assertEquals(NotificationsListActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(account.findViewById(R.id.rlAESMisDatos));
        assertEquals(AESMisDatosActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(account.findViewById(R.id.rlMenu));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(account.isFinishing());
    }
}
