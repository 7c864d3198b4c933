/*
 * Checks the password-reset screen. A known address, even padded with spaces, puts a reset mail in
 * FirebaseAuth.outbox, shows a toast, starts login and finishes the screen. A blank or unknown
 * address only shows its own toast and leaves the screen open. send launches a fresh screen each
 * time, types the address and taps send.
 */
package com.mivador.aes.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.mivador.aes.R;
import com.mivador.aes.environment.session.forgot_password.ForgotPasswordActivity;
import com.mivador.aes.environment.session.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ForgotPasswordActivity, opened from the login screen (no extras). */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends SessionSupport {

    private static ForgotPasswordActivity send(String email) {
        ForgotPasswordActivity screen = launch(ForgotPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgotPasswordActivity.class));
        type(screen, R.id.txtEmail, email);
        click(screen, R.id.btnSend);
        return screen;
    }

    @Test
    public void sendsTheResetMailThenBackToLogin() {
        String email = newEmail();
        firebaseAccount(email, "secreto1");
        // The surrounding spaces check that input is trimmed, since the outbox is keyed by the
        // bare address the assertion looks up.
        ForgotPasswordActivity screen = send(" " + email + " ");
        assertEquals("Se ha enviado un correo con las instrucciones para recuperar tu cuenta.", toast());
        assertTrue(FirebaseAuth.outbox.get(email).contains("mode=resetPassword"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyOrUnknownAddressStaysWithItsMessage() {
        ForgotPasswordActivity screen = send("   ");
        assertEquals("Por favor, ingrese su correo electrónico", toast());
        String unknown = newEmail();
        // A new screen is launched for the second case, so toast returns the message of this
        // attempt rather than the blank one.
        screen = send(unknown);
        assertEquals("No se ha encontrado el correo electrónico ingresado", toast());
        assertFalse(FirebaseAuth.outbox.containsKey(unknown));
        assertFalse(screen.isFinishing());
    }
}
