// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (not served): reports are logged to Logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final String TAG = "Crashlytics";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    /**
     * Written to Logcat at once, where Crashlytics keeps it for the next report.
     */
    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
