package com.mivador.aes.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.mivador.aes.environment.session.splash.InitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash's guest session (LoginViewModel.signInAnonymous, auth/anonymous) when no one is signed in. */
@RunWith(RobolectricTestRunner.class)
public class SplashSessionTest extends SessionSupport {

    @Test
    public void firstStartOpensAGuestSessionOnTheBackend() {
        FirebaseAuth.getInstance().signOut();
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(InitialActivity.class, launcher);
        waitFor(() -> "ANONYMOUS".equals(prefs().getString("USER_PROVIDER", "")));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, jwtSubject());
        assertEquals("anonymous", backendUser(uid).get("provider").getAsString());
        assertFalse(prefs().getBoolean("USER_SESSION", true));
    }
}
