/*
 * Follows the passwordless and registration mail flows from sending the link to opening it. The
 * sending screens store the address in shared preferences, and for registration the password too;
 * FirebaseAuth.outbox holds the link for each address. openLink resolves a VIEW intent through the
 * manifest to the splash activity. That activity signs in, stores the session and moves on to Home
 * for a known backend user or to the slider for a new account. A link is also opened twice to show
 * it works once, and invalid input must neither send mail nor store a password.
 */
package com.mivador.aes.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.session.register_new.MagicLinkActivity;
import com.mivador.aes.environment.session.register_new.NewRegisterActivity;
import com.mivador.aes.environment.session.register_new.SliderRegisterActivity;
import com.mivador.aes.environment.session.splash.InitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * MagicLinkActivity and NewRegisterActivity send the sign-in link; the link, opened from the mail
 * app, starts InitialActivity, which signs in with it and asks the backend whether the user is known.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicLinkTest extends SessionSupport {

    private static <T extends Activity> T open(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** What the mail app does with the link: a VIEW intent, which the manifest sends to the splash. */
    private static void openLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolving through the package manager exercises the manifest's intent filter. The test
        // fails if the link would open any activity other than the splash.
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(InitialActivity.class.getName(), target);
        launch(InitialActivity.class, view);
    }

    private static void assertNextIs(Class<?> type) {
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void magicLinkSignsInAKnownUserThenHome() {
        String email = newEmail();
        String uid = firebaseAccount(email, "secreto1");
        // A backend users row whose uuid is the Firebase uid makes this a known user, so the link
        // must lead to Home.
        JsonObject known = new JsonObject();
        known.addProperty("id", backend.nextId());
        known.addProperty("uuid", uid);
        known.addProperty("email", email);
        backend.table("users").add(known);

        MagicLinkActivity screen = open(MagicLinkActivity.class);
        type(screen, R.id.emailInput, email);
        click(screen, R.id.sendButton);
        assertEquals("Hemos enviado un correo electrónico, por favor, acceda utilizando el link.", toast());
        // Sending starts a chooser intent, and the address is kept under regx_email for the link's
        // return.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertEquals(email, prefs().getString("regx_email", ""));

        String link = FirebaseAuth.outbox.get(email);
        openLink(link);
        assertNextIs(HomeActivity.class);
        assertEquals("Ha iniciado sesión correctamente, espere un momento", toast());
        // USER_UUID is awaited before the JWT is checked, since the session is stored after the
        // redirect to Home.
        waitFor(() -> prefs().contains("USER_UUID"));
        assertEquals(uid, jwtSubject());

        // The link works once.
        openLink(link);
        // Reopening the spent link shows the expiry toast, yet Home is still started.
        assertEquals("El link ya fué utilizado, o se venció por favor intente nuevamente.", toast());
        assertNextIs(HomeActivity.class);
    }

    @Test
    public void registrationLinkMakesTheAccountThenTheSlider() {
        String email = newEmail();
        NewRegisterActivity screen = open(NewRegisterActivity.class);
        type(screen, R.id.emailInput, email);
        type(screen, R.id.passwordInput, "secreto9");
        type(screen, R.id.confirmPasswordInput, "secreto9");
        click(screen, R.id.registerButton);
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        // The registration password waits in regx_pxw until the link is opened.
        assertEquals("secreto9", prefs().getString("regx_pxw", ""));

        openLink(FirebaseAuth.outbox.get(email));
        assertNextIs(SliderRegisterActivity.class);
        waitFor(() -> prefs().contains("USER_PROVIDER"));
        JsonObject user = backend.user(jwtSubject());
        assertEquals(email, user.get("email").getAsString());
        // The stored JWT must not appear in any log line.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains(prefs().getString("USER_JWT", "")));
        // The new account can sign in with the password given at registration.
        assertNotNull(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secreto9").getResult());
    }

    @Test
    public void badAddressesAndPasswordsShowTheCodesMessages() {
        MagicLinkActivity magic = open(MagicLinkActivity.class);
        click(magic, R.id.sendButton);
        assertEquals("Por favor, ingrese un correo válido.", toast());
        type(magic, R.id.emailInput, "ana@correo");
        click(magic, R.id.sendButton);
        assertEquals("Ingrese un correo electrónico válido", toast());

        NewRegisterActivity register = open(NewRegisterActivity.class);
        String email = newEmail();
        // Each row holds email, password, confirmation and the expected toast, typed into the same
        // screen in turn. The cases are a malformed address, an empty password, a mismatch, and a
        // three-character password below the six-character minimum.
        String[][] cases = {
                {"ana@", "secreto1", "secreto1", "Ingrese un correo electrónico válido"},
                {email, "", "secreto1", "Por favor, ingrese una contraseña válida."},
                {email, "secreto1", "secreto2", "Las contraseñas ingresadas no coinciden, intente nuevamente."},
                {email, "abc", "abc", "Por favor, ingrese una contraseña de 6 dígitos como mínimo."}};
        for (String[] c : cases) {
            type(register, R.id.emailInput, c[0]);
            type(register, R.id.passwordInput, c[1]);
            type(register, R.id.confirmPasswordInput, c[2]);
            click(register, R.id.registerButton);
            assertEquals(c[3], toast());
        }
        // None of the rejected attempts may send a mail for the address or store the password.
        assertFalse(FirebaseAuth.outbox.containsKey(email));
        assertFalse(prefs().contains("regx_pxw"));
    }
}
