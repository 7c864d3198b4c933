/*
 * Covers each way into the app from the login screen: email and password, Google, Facebook with
 * and without an email, the stored fingerprint, an existing session, the links and failures. Tests
 * prepare the sign-in providers through static fields (GoogleSignIn.account,
 * LoginManager.accessToken, GraphRequest.profiles) or Firebase accounts, then drive the screen.
 * They check the backend users row, shared preferences, toasts and the next started activity.
 * Tests that set those static fields reset them at the end, so later tests find no account
 * waiting.
 */
package com.mivador.aes.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.main.aes.PhoneNumberActivity;
import com.mivador.aes.environment.session.forgot_password.ForgotPasswordActivity;
import com.mivador.aes.environment.session.login.LoginActivity;
import com.mivador.aes.environment.session.register_new.MagicLinkActivity;
import com.mivador.aes.environment.session.register_new.NewRegisterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** LoginActivity, opened as its callers open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SessionSupport {

    private static LoginActivity open() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private static void assertHomeNext() {
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Returns the screen so callers can inspect its views. The outcome arrives later, so callers
     * wait on preferences, toasts or prompts.
     */
    private static LoginActivity signIn(String email, String password) {
        LoginActivity login = open();
        type(login, R.id.txtEmail, email);
        type(login, R.id.txtPassword, password);
        click(login, R.id.btnLogin);
        return login;
    }

    @Test
    public void emailAndPasswordSignInStoresTheBackendSessionThenHome() {
        String email = newEmail();
        String uid = firebaseAccount(email, "secreto1");
        signIn(email, "secreto1");
        // USER_PROVIDER is awaited as the sign that the backend exchange has finished and its
        // results are stored.
        waitFor(() -> prefs().contains("USER_PROVIDER"));
        // The stored JWT's subject must be the Firebase uid, which ties the backend session to
        // that account.
        assertEquals(uid, jwtSubject());
        assertEquals(email, backend.user(uid).get("email").getAsString());
        // The device's messaging token must reach the backend users row as push_tok.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), backend.user(uid).get("push_tok").getAsString());
        assertEquals("EMAIL-PASSWORD", prefs().getString("USER_PROVIDER", ""));
        // No log line may contain the password or the stored JWT, so neither secret reaches the
        // device log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains("secreto1") || item.msg.contains(prefs().getString("USER_JWT", "")));
        }
        // After sign-in the app offers the fingerprint for later; accepting it opens Home.
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertHomeNext();
        assertTrue(prefs().getBoolean("USER_ISBIOMETRIC", false));
    }

    @Test
    public void googleAccountSignsInWithTheBackendThenHome() {
        // splashUser runs first, and the Google sign-in is expected to land on the uid it returns.
        // The backend row is therefore looked up by that uid.
        String uid = splashUser();
        String email = newEmail();
        // The display name "Ana Pérez" must yield last_name Pérez on the backend row.
        GoogleSignIn.account = new GoogleSignInAccount("g-" + email, email, "Ana Pérez",
                Uri.parse("https://photos.example/a/s96-c/ana.jpg"));
        LoginActivity login = open();
        click(login, R.id.btnGoogle);
        Intent chooser = nextStarted();
        // The chooser is answered with RESULT_OK and an empty intent. The account the screen uses
        // is the one set on GoogleSignIn.account.
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertHomeNext();
        JsonObject user = backend.user(uid);
        assertEquals("Google", user.get("provider").getAsString());
        assertEquals(email, user.get("email").getAsString());
        assertEquals("Pérez", user.get("last_name").getAsString());
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), user.get("push_tok").getAsString());
        // The size segment s96-c in the photo URL must become s384-c, so the stored picture is a
        // larger rendition of the same image.
        assertEquals("https://photos.example/a/s384-c/ana.jpg", prefs().getString("USER_PICTURE", ""));
        assertEquals("GOOGLE", prefs().getString("USER_PROVIDER", ""));
        assertEquals(uid, jwtSubject());

        // On a second install the same Google account is the same user and sees the NIC added on the first.
        giveNic(user, 3001234, "Casa");
        prefs().edit().clear().commit();
        splashUser();
        LoginActivity again = open();
        click(again, R.id.btnGoogle);
        shadowOf(again).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
        // Home is launched from the started intent so that it loads the user's NICs. These reach
        // my_nics asynchronously, hence the wait.
        launch(HomeActivity.class, nextStarted());
        waitFor(() -> prefs().getString("my_nics", "").contains("3001234"));
        assertEquals(uid, jwtSubject());
        GoogleSignIn.account = null;
    }

    @Test
    public void googleSignInWithNoFirebaseUserYetRegistersTheGoogleUserThenHome() {
        // Signing out first leaves no Firebase user, so the Google path has to create one. Its uid
        // must then be the JWT subject.
        FirebaseAuth.getInstance().signOut();
        String email = newEmail();
        GoogleSignIn.account = new GoogleSignInAccount("g-" + email, email, "Eva Soto", Uri.parse("https://photos.example/e/s96-c/eva.jpg"));
        LoginActivity login = open();
        click(login, R.id.btnGoogle);
        shadowOf(login).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent());
        assertHomeNext();
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), jwtSubject());
        assertEquals(email, backend.user(jwtSubject()).get("email").getAsString());
        GoogleSignIn.account = null;
    }

    @Test
    public void facebookAccountSignsInWithTheBackendThenHome() throws Exception {
        String email = newEmail();
        // The access token's text keys GraphRequest.profiles, so this profile answers the lookup
        // made during sign-in.
        LoginManager.accessToken = new AccessToken("fb-" + email);
        GraphRequest.profiles.put("fb-" + email, new JSONObject().put("id", "4242").put("name", "Luis Gómez").put("email", email));
        LoginActivity login = open();
        click(login, R.id.btnFacebook);
        assertHomeNext();
        JsonObject user = backend.user(jwtSubject());
        assertEquals("Facebook", user.get("provider").getAsString());
        assertEquals(email, user.get("email").getAsString());
        // Only the first word of the profile name is kept as USER_NAME. The picture URL is built
        // from the profile id 4242.
        assertEquals("Luis", prefs().getString("USER_NAME", ""));
        assertEquals("https://graph.facebook.com/4242/picture?type=large", prefs().getString("USER_PICTURE", ""));
        assertEquals("FACEBOOK", prefs().getString("USER_PROVIDER", ""));
        // The sign-in model is logged without its push token.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("createUserwfb")) {
            assertFalse(item.msg.contains(FirebaseMessaging.getInstance().getToken().getResult()));
        }
        LoginManager.accessToken = null;
    }

    @Test
    public void facebookAccountWithoutEmailSignsInWithTheTypedOne() throws Exception {
        String email = newEmail();
        LoginManager.accessToken = new AccessToken("fb-" + email);
        GraphRequest.profiles.put("fb-" + email, new JSONObject().put("id", "4343").put("name", "Rosa Díaz"));
        LoginActivity login = open();
        click(login, R.id.btnFacebook);
        // The profile has no email, so the screen asks for one in a dialog. The EditText is the
        // first child of the dialog's custom frame, and the positive button continues sign-in with
        // the typed address.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertHomeNext();
        assertEquals(email, backend.user(jwtSubject()).get("email").getAsString());
        LoginManager.accessToken = null;
    }

    @Test
    public void facebookSignInWithoutProfileOrWithoutServerTokenKeepsNoSession() throws Exception {
        // This token has no entry in GraphRequest.profiles, so the profile lookup fails. That must
        // end in the toast and a hidden progress bar.
        LoginManager.accessToken = new AccessToken("fb-unknown-" + newEmail());
        LoginActivity login = open();
        click(login, R.id.btnFacebook);
        waitForToast("No se ha podido iniciar sesión con Facebook.");
        assertEquals(View.INVISIBLE, login.findViewById(R.id.pgbLoading).getVisibility());

        String email = newEmail();
        LoginManager.accessToken = new AccessToken("fb-" + email);
        GraphRequest.profiles.put("fb-" + email, new JSONObject().put("id", "4444").put("name", "Juan Ruiz").put("email", email));
        // route returns the handler it replaced, and the finally block puts it back. The FAIL
        // envelope thus affects only this part of the test.
        Backend.Handler social = backend.route("POST auth/social", r -> Backend.envelope("FAIL", "Cuenta bloqueada", null));
        try {
            LoginActivity again = open();
            click(again, R.id.btnFacebook);
            // The progress bar ceasing to be visible marks the end of the rejected exchange. After
            // it, no session flag may be set and no screen may have started.
            waitFor(() -> again.findViewById(R.id.pgbLoading).getVisibility() != View.VISIBLE);
            assertFalse(prefs().getBoolean("USER_SESSION", false));
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            backend.route("POST auth/social", social);
            LoginManager.accessToken = null;
        }
    }

    @Test
    public void fingerprintSignsInWithTheStoredCredentials() {
        String email = newEmail();
        String uid = firebaseAccount(email, "secreto2");
        // USER_ISBIOMETRIC makes the fingerprint button visible. The us and pw keys are the
        // credentials the fingerprint path signs in with.
        prefs().edit().putBoolean("USER_ISBIOMETRIC", true).putString("us", email).putString("pw", "secreto2").commit();
        LoginActivity login = open();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnFingerprint).getVisibility());
        click(login, R.id.btnFingerprint);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        waitFor(() -> prefs().contains("USER_PROVIDER"));
        assertEquals(uid, jwtSubject());
        // A second prompt follows the sign-in, the same offer made after a password sign-in, and
        // accepting it opens Home.
        waitFor(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertHomeNext();
    }

    @Test
    public void unrecognisedOrCancelledFingerprintSignsNobodyIn() {
        prefs().edit().putBoolean("USER_ISBIOMETRIC", true).commit();
        LoginActivity login = open();
        click(login, R.id.btnFingerprint);
        // A single failed attempt must show the toast and clear USER_ISBIOMETRIC, turning the
        // stored fingerprint login off.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        waitForToast("No se pudo verificar la identidad");
        assertFalse(prefs().getBoolean("USER_ISBIOMETRIC", true));
        assertFalse(prefs().getBoolean("USER_SESSION", false));

        ShadowBiometricPrompt.cancelCurrentSession();
        waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void logoLoadsWithoutHoldingTheScreen() {
        AtomicBoolean held = new AtomicBoolean();
        // The latch is counted down only after open has returned, so the activity was created
        // while the logo was still held back. The image must then change from the layout's
        // drawable, and held must stay false.
        CountDownLatch release = slowLogo("logo_full", held);
        LoginActivity login = open();
        release.countDown();
        ImageView logo = login.findViewById(R.id.fabLogo);
        Drawable layoutImage = logo.getDrawable();
        waitFor(() -> logo.getDrawable() != layoutImage);
        assertFalse(held.get());
    }

    @Test
    public void storedSessionGoesStraightHome() {
        // The session flag alone is enough to skip the form: Home starts and the login screen
        // finishes.
        prefs().edit().putBoolean("USER_SESSION", true).commit();
        LoginActivity login = open();
        assertHomeNext();
        assertTrue(login.isFinishing());
    }

    @Test
    public void linksOpenPhoneMagicLinkRegistrationForgotPasswordAndPrivacy() {
        LoginActivity login = open();
        // The two arrays are paired by index, so each button must start the screen at the same
        // position.
        int[] buttons = {R.id.btnPhone, R.id.btnMagicLink, R.id.btnRegister, R.id.btnForgotPassword};
        Class<?>[] screens = {PhoneNumberActivity.class, MagicLinkActivity.class, NewRegisterActivity.class, ForgotPasswordActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(login, buttons[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        click(login, R.id.btnPrivacy);
        Intent pdf = nextStarted();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        // The privacy link is a VIEW intent whose data ends in the policy PDF's file name.
        assertTrue(pdf.getDataString().endsWith("/PoliticaPrivacidadMovil.pdf"));
    }

    @Test
    public void badInputShowsTheCodesMessages() {
        // An empty password fails the form check before any credentials are stored, so us is still
        // absent.
        LoginActivity login = signIn(newEmail(), "");
        assertEquals(login.getString(R.string.login_error_bad_form), toast());
        assertFalse(prefs().contains("us"));

        login = signIn("ana@", "secreto1");
        // The message for a malformed address shows up later than the form check's toast, so the
        // test waits for it.
        waitForToast("El correo electrónico ingresado no es válido");
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertFalse(prefs().getBoolean("USER_SESSION", false));
    }

    @Test
    public void failedSignInShowsWhyAndKeepsNoSession() {
        String email = newEmail();
        firebaseAccount(email, "secreto3");
        LoginActivity login = signIn(email, "otra-clave");
        // The text must match exactly, including its double space.
        waitForToast("Datos incorrectos,  si no recuerdas los detalles, intenta re-establecer tu contraseña");
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());

        signIn(newEmail(), "secreto3");
        waitForToast("Lo sentimos, no se ha encontrado una cuenta con ese correo electrónico");
        assertFalse(prefs().getBoolean("USER_SESSION", false));
        // A failed sign-in must not be followed by the fingerprint offer.
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
    }
}
