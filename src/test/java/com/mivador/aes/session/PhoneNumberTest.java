/*
 * Drives PhoneNumberActivity through its SMS sign-in and checks what each outcome leaves behind.
 * askCode opens the screen, types a number and presses continue; enterCode fills the code dialog
 * and presses sign in. Codes are read from FirebaseAuth.outbox under "+503 " plus the typed
 * number, and the results are checked through the backend user, the started activity, toasts and
 * the USER_SESSION and USER_PROVIDER prefs.
 */
package com.mivador.aes.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.main.aes.PhoneNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.Backend;

/** PhoneNumberActivity, opened from the login screen: SMS code for +503, then the backend, then Home. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest extends SessionSupport {
    /**
     * Shared counter behind the phone numbers: each test takes next++ so every run uses a number
     * no other test has used, and backend users and outbox codes stay apart.
     */
    private static int next = 70000000;

    /**
     * Returns the screen so tests can check its field error, button and progress bar after
     * continue is pressed.
     */
    private static PhoneNumberActivity askCode(String number) {
        PhoneNumberActivity screen = launch(PhoneNumberActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhoneNumberActivity.class));
        type(screen, R.id.phoneNumber, number);
        click(screen, R.id.btnContinue);
        return screen;
    }

    /**
     * Works on the most recent dialog, so call it only after askCode has shown the code dialog;
     * idling the main looper runs the posted sign-in work before the caller asserts.
     */
    private static Dialog enterCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.verificationCode)).setText(code);
        dialog.findViewById(R.id.btnSignIn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void smsCodeSignsInWithTheBackendThenHome() {
        String number = String.valueOf(next++);
        askCode(number);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The real code is looked up under the prefix plus number, e.g. number 70000000 gives the
        // key "+503 70000000".
        enterCode(FirebaseAuth.outbox.get("+503 " + number));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The backend user is found by the subject of the session's JWT, then checked for the
        // typed number and this device's messaging token.
        JsonObject user = backend.user(jwtSubject());
        assertEquals(number, user.get("phone_number").getAsString());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), user.get("push_tok").getAsString());
        assertEquals("PHONE", prefs().getString("USER_PROVIDER", ""));
    }

    @Test
    public void badNumberEmptyOrWrongCodeShowTheCodesMessages() {
        // A two-digit number is rejected with both a toast and an error on the field.
        PhoneNumberActivity screen = askCode("12");
        assertEquals("No se ha podido comprobar, intente nuevamente", toast());
        assertEquals("Número de teléfono no válido", ((TextView) screen.findViewById(R.id.phoneNumber)).getError().toString());

        String number = String.valueOf(next++);
        PhoneNumberActivity second = askCode(number);
        Dialog dialog = enterCode("");
        assertEquals("Ingrese el código recibido via SMS", toast());
        assertTrue(dialog.isShowing());
        String code = FirebaseAuth.outbox.get("+503 " + number);
        // Picks a code that surely differs from the real one: if the real code is "000000" it
        // sends "111111", otherwise "000000".
        enterCode(code.equals("000000") ? "111111" : "000000");
        assertEquals("Su número no se ha podido verificar, intente nuevamente", toast());
        assertFalse(prefs().getBoolean("USER_SESSION", false));
        // A new code can be asked for.
        assertTrue(second.findViewById(R.id.btnContinue).isEnabled());
        assertEquals(View.GONE, second.findViewById(R.id.pgbLoading).getVisibility());
    }

    @Test
    public void logoLoadsWithoutHoldingTheScreen() {
        AtomicBoolean held = new AtomicBoolean();
        // The latch is counted down only after launch returns, so the screen has to finish opening
        // while the logo load is still held back.
        CountDownLatch release = slowLogo("logo_full", held);
        PhoneNumberActivity screen = launch(PhoneNumberActivity.class, new Intent(RuntimeEnvironment.getApplication(), PhoneNumberActivity.class));
        release.countDown();
        ImageView logo = screen.findViewById(R.id.headerLogo);
        Drawable layoutImage = logo.getDrawable();
        // Waits until the image the layout set is replaced by the loaded logo.
        waitFor(() -> logo.getDrawable() != layoutImage);
        assertFalse(held.get());
    }

    @Test
    public void signInTheServerAnswersWithoutTokenShowsTheLoginButtonAgain() {
        // route returns the handler it replaces; the finally block puts it back so later tests get
        // normal phone sign-ins. The FAIL envelope carries no data, so no token comes back.
        Backend.Handler phone = backend.route("POST auth/phone", r -> Backend.envelope("FAIL", "Número bloqueado", null));
        try {
            String number = String.valueOf(next++);
            PhoneNumberActivity screen = askCode(number);
            enterCode(FirebaseAuth.outbox.get("+503 " + number));
            waitFor(() -> screen.findViewById(R.id.pgbLoading).getVisibility() != View.VISIBLE);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.btnLogin).getVisibility());
            assertFalse(prefs().getBoolean("USER_SESSION", false));
        } finally {
            backend.route("POST auth/phone", phone);
        }
    }
}
