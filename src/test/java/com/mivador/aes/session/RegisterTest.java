package com.mivador.aes.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.session.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RegisterActivity: sign up with name, e-mail and password (RegisterViewModel, users/sign_up). */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends SessionSupport {

    private static RegisterActivity register(String name, String email, String password) {
        RegisterActivity screen = launch(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        type(screen, R.id.etFullname, name);
        type(screen, R.id.etEmail, email);
        type(screen, R.id.etPW, password);
        click(screen, R.id.btnRegister);
        return screen;
    }

    @Test
    public void signUpKeepsTheAccountOnTheBackendAndWelcomes() {
        String email = newEmail();
        register("Ana Pérez", email, "secreto1");
        waitForToast("¡Bienvenido Ana Pérez! Tu cuenta ha sido creada.");
        String uid = prefs().getString("USER_UUID", "");
        JsonObject user = backend.user(uid);
        assertEquals("Ana Pérez", user.get("name").getAsString());
        assertEquals(email, user.get("email").getAsString());
        assertEquals(user.get("id").getAsString(), prefs().getString("ID", ""));
        assertTrue(prefs().getBoolean("USER_SESSION", false));
        assertTrue(prefs().getBoolean("USER_GENERAL_NOTIFICATIONS", false));
    }

    @Test
    public void badAddressOrTakenAddressIsRefused() {
        RegisterActivity screen = register("Ana", "ana@correo", "secreto1");
        assertEquals(screen.getString(R.string.register_error_bad_form), toast());

        String email = newEmail();
        firebaseAccount(email, "secreto1");
        screen = register("Ana", email, "secreto1");
        waitForToast("The email address is already in use by another account.");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnRegister).getVisibility());
        assertFalse(prefs().getBoolean("USER_SESSION", false));
    }
}
