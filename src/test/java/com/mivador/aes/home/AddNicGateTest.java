/*
 * Drives the add-NIC dialog on the two first-NIC screens with real clicks and typed text. Each
 * test then checks the toasts, the NIC rows stored for the user on the backend, and whether the
 * screen finishes. Every test goes through submit, which opens the dialog, fills both fields,
 * presses submit and returns the dialog so later steps can check or dismiss it. The screens differ
 * after a success: the welcome screen stays until its skip link is pressed, while the gate
 * finishes at once. Toast counts rely on ShadowToast keeping every toast shown during the test.
 */
package com.mivador.aes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.WelcomeScreenActivity;
import com.mivador.aes.environment.main.aes.WithoutNICsActivity;
import com.mivador.aes.environment.session.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The first-NIC screens: WelcomeScreenActivity (from Home) and the WithoutNICsActivity gate (from a card). */
@RunWith(RobolectricTestRunner.class)
public class AddNicGateTest extends HomeTestSupport {

    /** Opens the add-NIC dialog with {@code button}, fills it and submits. */
    private static Dialog submit(Activity screen, int button, String nic, String name) {
        // The dialog is taken as the latest one shown after this click, so each call works on
        // whichever dialog the button has just opened.
        click(screen.findViewById(button));
        Dialog dialog = latestDialog();
        type(dialog, R.id.etNic, nic);
        type(dialog, R.id.etName, name);
        click(dialog.findViewById(R.id.btnSubmit));
        return dialog;
    }

    @Test
    public void welcomeAddsAFirstNic() {
        JsonObject user = signIn();
        WelcomeScreenActivity welcome = launch(WelcomeScreenActivity.class, intent(WelcomeScreenActivity.class));
        Dialog dialog = submit(welcome, R.id.btnAddNic, "3009012", "Casa");
        waitForToast("NIC asociado con éxito");
        assertEquals("3009012", serverNics(user));
        assertFalse(dialog.isShowing());
        // A successful add leaves the welcome screen open; only the skip link pressed next
        // finishes it.
        assertFalse(welcome.isFinishing());
        click(welcome.findViewById(R.id.tvSkip));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeShowsTheCodesMessages() {
        JsonObject user = signIn();
        giveNic(user, 3001234, "Casa");
        WelcomeScreenActivity welcome = launch(WelcomeScreenActivity.class, intent(WelcomeScreenActivity.class));
        submit(welcome, R.id.btnAddNic, "", "Casa");
        waitForToast("Debe ingresar un NIC");
        submit(welcome, R.id.btnAddNic, "3005678", "");
        waitForToast("Debe ingresar un nombre");
        submit(welcome, R.id.btnAddNic, "300", "Casa");
        waitForToast("El NIC o el número de la última factura es incorrecto");
        // The second submit waits for its own answer, and each answer is told once.
        Dialog dialog;
        // The isShowing check sits inside the block so it runs while this thread still holds the
        // backend object's monitor, before the answer's toast is awaited.
        synchronized (backend) {
            dialog = submit(welcome, R.id.btnAddNic, "3001234", "Casa");
            assertTrue(dialog.isShowing());
        }
        waitForToast("El NIC ya se encuentra en tu cuenta");
        // Three earlier toasts (no NIC, no name, wrong NIC) plus the single duplicate answer make
        // 4, so no answer was toasted twice.
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("3001234", serverNics(user));
        // Reopened after an answer, the dialog closes with back again.
        click(welcome.findViewById(R.id.btnAddNic));
        // This uses the dialog reference from the earlier submit, so the test expects the button
        // to reopen that same Dialog instance rather than a new one.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void gateClosesAfterAddingANic() {
        JsonObject user = signIn();
        WithoutNICsActivity gate = launch(WithoutNICsActivity.class, intent(WithoutNICsActivity.class));
        submit(gate, R.id.btnAddFirstNic, "3007890", "Local");
        waitForToast("NIC asociado con éxito");
        assertEquals("3007890", serverNics(user));
        assertTrue(gate.isFinishing());
    }

    @Test
    public void gateKeepsABadNicOpenAndClosesOnANicAlreadyThere() {
        JsonObject user = signIn();
        giveNic(user, 3003456, "Taller");
        WithoutNICsActivity gate = launch(WithoutNICsActivity.class, intent(WithoutNICsActivity.class));
        // Both fields are empty, yet only the NIC message is expected, so the NIC is checked
        // before the name.
        submit(gate, R.id.btnAddFirstNic, "", "");
        waitForToast("Debe ingresar un NIC");
        Dialog dialog = submit(gate, R.id.btnAddFirstNic, "12", "Taller");
        waitForToast("El NIC que intentó agregar no es válido, intente nuevamente. COD: 3993");
        // A rejected NIC leaves the gate open so the user can try again.
        assertFalse(gate.isFinishing());
        click(gate.findViewById(R.id.btnAddFirstNic));
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        synchronized (backend) {
            submit(gate, R.id.btnAddFirstNic, "3003456", "Taller");
            // The dialog checked here is the one returned at 92, so the test again expects the
            // reopened dialog to be the same instance.
            assertTrue(dialog.isShowing());
        }
        waitForToast("El NIC ya se encuentra en tu cuenta");
        // An empty NIC, an invalid NIC and a duplicate NIC give 3 toasts in total.
        assertEquals(3, ShadowToast.shownToastCount());
        // Unlike the invalid NIC, an answer that the NIC is already on the account closes the
        // gate.
        assertTrue(gate.isFinishing());
        assertEquals("3003456", serverNics(user));
    }

    @Test
    public void gateSendsASignedOutUserToSignIn() {
        // No signIn runs here, so the preferences hold no session, and the add is answered with a
        // sign-in request.
        WithoutNICsActivity gate = launch(WithoutNICsActivity.class, intent(WithoutNICsActivity.class));
        submit(gate, R.id.btnAddFirstNic, "3001234", "Casa");
        waitForToast("Por favor, inicie sesión para agregar un NIC");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }
}
