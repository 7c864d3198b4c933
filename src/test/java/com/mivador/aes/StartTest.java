/*
 * Runs the real application and its splash against the backend replacement. Each test relies on
 * AppTestSupport, which points the app at the server and runs the looper until the background work
 * posts its results. Together the tests check what Application start records, the first guest
 * start through Home and its stored logos, that a failed logo answer does not block Home, and how
 * a stored token that is expired or valid decides the session.
 */
package com.mivador.aes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mivador.aes.core.AppCore;
import com.mivador.aes.environment.main.aes.HomeActivity;
import com.mivador.aes.environment.session.splash.InitialActivity;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import backend.Backend;

/** The app's start: Application, splash, and the way to Home against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * This is the same "aes" preferences file that AppTestSupport reads USER_JWT from.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE);
    }

    private static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void applicationBuildsItsGraph() {
        // AppCore.getInstance() must be the very Application that Robolectric created, which shows
        // that the app class ran its own start-up.
        assertSame(AppCore.getInstance(), RuntimeEnvironment.getApplication());
        assertNotNull(AppCore.Companion.getApplicationComponent());
        // The last recorded analytics event must be the open-app one, logged as select_content
        // with item_name OPEN_APP.
        FirebaseAnalytics.Event open = FirebaseAnalytics.events.get(FirebaseAnalytics.events.size() - 1);
        assertEquals("select_content", open.name);
        assertEquals("OPEN_APP", open.params.getString("item_name"));
        assertNotNull(OneSignal.getDeviceState().getUserId());
    }

    @Test
    public void firstStartOpensAGuestSessionThenHomeAndStoresLogos() {
        // With no signed-in user, the splash has to open a guest session itself.
        FirebaseAuth.getInstance().signOut();
        Intent intent = launcher();
        assertEquals(InitialActivity.class.getName(), intent.getComponent().getClassName());
        InitialActivity splash = launch(InitialActivity.class, intent);
        // The splash's root layout is the first child of the content frame, and its first child
        // must be the TextView that shows the app name.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
        Intent next = nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Home opens once: not once per logo, nor again when the guest sign-in resumes routing.
        waitFor(() -> "ANONYMOUS".equals(prefs().getString("USER_PROVIDER", "")));
        // No second activity may be queued once the guest sign-in has finished, which is the
        // single Home the comment above requires.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        HomeActivity home = launch(HomeActivity.class, next);
        assertNotNull(home.findViewById(R.id.nav_view));
        // Logos are stored only after Home is open. Both keys must hold the server's static
        // addresses, built from backend.url().
        waitFor(() -> prefs().contains("logo_icon"));
        assertEquals(backend.url() + "static/logo_full.png", prefs().getString("logo_full", ""));
        assertEquals(backend.url() + "static/logo_icon.png", prefs().getString("logo_icon", ""));

        // The guest session (LoginViewModel.signInAnonymous, auth/anonymous) is this server's token for the user.
        waitFor(() -> "ANONYMOUS".equals(prefs().getString("USER_PROVIDER", "")));
        // The guest session ties three things to one user: the signed-in user's uid, the stored
        // token's subject and the server row's provider, "anonymous". USER_SESSION stays false for
        // a guest.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid, jwtSubject());
        assertEquals("anonymous", backend.user(uid).get("provider").getAsString());
        assertFalse(prefs().getBoolean("USER_SESSION", true));
    }

    @Test
    public void emptyOrFailedLogosAnswerStillOpensHome() {
        // route returns the handler it replaces; the finally block puts it back, because the
        // backend is shared by the whole test class.
        Backend.Handler logos = backend.route("GET app_logos/read", r -> Backend.envelope("OK", "", new JsonArray()));
        try {
            launch(InitialActivity.class, launcher());
            // First case: the server answers OK with an empty list, and Home must still open.
            assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
            // No route: the server answers 404.
            backend.route("GET app_logos/read", r -> null);
            launch(InitialActivity.class, launcher());
            assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            backend.route("GET app_logos/read", logos);
        }
    }

    // In the two token tests a user is signed in, so the splash does not sign in anonymously and
    // write a new token.
    @Test
    public void expiredTokenEndsTheSession() {
        JsonObject user = new JsonObject();
        user.addProperty("uuid", "u-1");
        // The lifetime of -60 gives a token that expired a minute ago, and USER_SESSION is set so
        // that only the expiry can end the session.
        prefs().edit().putString("USER_JWT", backend.token(user, -60)).putBoolean("USER_SESSION", true).commit();
        FirebaseAuth.getInstance().signInAnonymously();
        launch(InitialActivity.class, launcher());
        // The expired token must be removed, not just blanked, and the session flag must turn
        // false.
        assertFalse(prefs().contains("USER_JWT"));
        assertFalse(prefs().getBoolean("USER_SESSION", true));
    }

    @Test
    public void validTokenKeepsTheSession() {
        JsonObject user = new JsonObject();
        user.addProperty("uuid", "u-2");
        // A token with a 3600-second lifetime is valid, and it must stay byte for byte as it was
        // stored.
        String token = backend.token(user, 3600);
        FirebaseAuth.getInstance().signInAnonymously();
        prefs().edit().putString("USER_JWT", token).putBoolean("USER_SESSION", true).commit();
        launch(InitialActivity.class, launcher());
        assertEquals(token, prefs().getString("USER_JWT", ""));
        assertTrue(prefs().getBoolean("USER_SESSION", false));
        // No log line may contain the token, not even as part of a longer message.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains(token));
    }
}
