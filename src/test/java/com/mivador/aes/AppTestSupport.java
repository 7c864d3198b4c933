/*
 * Base class for the Robolectric tests. Once per class it starts the backend replacement and sets
 * the system properties the app reads for its addresses. Before every test it signs the package
 * and resets LocalBroadcastManager's singleton. It also offers helpers that run the main looper
 * until the app's background calls post their results, that read what the app stored, and that
 * seed or slow down server answers.
 */
package com.mivador.aes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import backend.Backend;
import modules.DataModule;

/** Starts the backend replacement for a test class and points the app at it. */
public abstract class AppTestSupport {
    /**
     * Shared by every test in a class, so routes or rows that one test changes stay for the next
     * unless that test restores them.
     */
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
        // The properties are set before any test's application exists, and DataModule reads the
        // property again on each baseUrl call, so every Retrofit the app builds talks to this
        // server.
        System.setProperty(DataModule.BASE_URL_PROPERTY, backend.url());
        // The chat address goes to the same server, under site/webchat.html.
        System.setProperty("aes.chat.url", backend.url() + "site/webchat.html");
    }

    /** A device gives every installed package its signing certificate; Robolectric leaves it out. */
    @Before
    public void signPackage() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Runs before each test and before any screen is launched, so the app finds a non-empty
        // signatures array on its own package info from the start.
        info.signatures = new Signature[] {new Signature("3082")};
    }

    /**
     * Each test is a new process, as on a device: no receiver that an earlier test's screen left
     * registered with the process-wide LocalBroadcastManager.
     */
    @Before
    public void newLocalBroadcastManager() throws ReflectiveOperationException {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Clearing the private static mInstance field makes the next getInstance call build a
        // fresh manager. This depends on the library keeping that field name; if it changes,
        // getDeclaredField throws and every test fails in setup.
        instance.set(null, null);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    /** Runs the main looper until the condition holds; the app's calls run on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s from the first call, so a condition that never holds fails the test
        // with "timed out" rather than hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle() runs every task queued on the main looper, which is where callbacks that the
            // app's worker threads post get delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked only after the condition, so a condition that turns true on
            // the last pass still succeeds.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // A 20 ms pause between passes gives the worker threads time to finish and post
                // their next result.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, waiting for it. */
    protected static Intent nextStarted() {
        // A one-element array is used because the lambda cannot assign to a local variable.
        Intent[] found = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // started activity and no intent is reported twice.
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return found[0];
    }

    /** A NIC already on the user's account on the server. */
    protected static void giveNic(JsonObject user, int nic, String alias) {
        JsonObject row = new JsonObject();
        // The id comes from the backend's own counter so that it does not clash with rows the
        // server creates.
        row.addProperty("id", backend.nextId());
        row.addProperty("user_id", user.get("id").getAsInt());
        row.addProperty("nic", nic);
        row.addProperty("user_alias", alias);
        backend.table("user_nics").add(row);
    }

    /** The subject of the session token the app stored (USER_JWT). */
    protected static String jwtSubject() {
        String jwt = RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE).getString("USER_JWT", "");
        // The token is split at its dots, and part 1, the payload, is base64url-decoded, which
        // Java's URL decoder also accepts without padding. If USER_JWT is absent, the empty
        // default has no part 1 and the index throws, so the test fails.
        String payload = new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]));
        return JsonParser.parseString(payload).getAsJsonObject().get("sub").getAsString();
    }

    /**
     * Stores the logo preference at an address whose answer waits until the returned latch is
     * counted down; {@code held} is set when it had to wait 10 s for it instead.
     */
    protected static CountDownLatch slowLogo(String preference, AtomicBoolean held) {
        CountDownLatch release = new CountDownLatch(1);
        backend.route("GET slow/*", r -> {
            // held becomes true only when the 10-second wait timed out, that is, when the test
            // never called countDown on the returned latch.
            held.set(!release.await(10, TimeUnit.SECONDS));
            return backend.staticFile(r.path);
        });
        // commit() writes the preference synchronously, so it is in place before the screen under
        // test reads it; the address ends in slow/<preference>.png and so matches the route above.
        RuntimeEnvironment.getApplication().getSharedPreferences("aes", Context.MODE_PRIVATE).edit().putString(preference, backend.url() + "slow/" + preference + ".png").commit();
        return release;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when the caller gets it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
