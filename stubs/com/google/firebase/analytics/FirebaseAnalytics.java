// Stand-in for Firebase Analytics' FirebaseAnalytics (not served): logged events are kept in FirebaseAnalytics.events for tests.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    /** Every event logged in this process, oldest first. */
    public static final List<Event> events = new CopyOnWriteArrayList<>();

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** Keeps a copy of the parameters as they were when logged. */
    public void logEvent(String name, Bundle params) {
        // Any name and any parameters are kept. The real SDK checks event names and parameter
        // limits before it logs.
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
