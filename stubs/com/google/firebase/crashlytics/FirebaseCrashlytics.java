// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served): reports are kept in memory (and logged to Logcat) for tests.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseCrashlytics {
    /** Every non-fatal exception recorded in this process, oldest first. */
    public static final List<Throwable> recordedExceptions = new CopyOnWriteArrayList<>();
    /** Every log line, oldest first. */
    public static final List<String> logs = new CopyOnWriteArrayList<>();

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final String TAG = "Crashlytics";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.w(TAG, "non-fatal", throwable);
    }

    public void log(String message) {
        logs.add(message);
        Log.i(TAG, String.valueOf(message));
    }

    /** log(), under the machine-made name AESMisDatosActivity.java calls. */
    public void c(String message) {
        log(message);
    }
}
