// Stand-in for OneSignal's OneSignal (not served): once given a context and an app id, reports a device state with a per-process push id.
package com.onesignal;

import android.content.Context;

import java.util.UUID;

public final class OneSignal {
    private static final String USER_ID = UUID.randomUUID().toString();
    private static volatile boolean hasContext;
    private static volatile String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        if (context != null) {
            hasContext = true;
        }
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    /** Null until both initWithContext and setAppId have been called. */
    public static OSDeviceState getDeviceState() {
        // The push id is available at once, whereas the library's stays null until the device has
        // registered.
        return !hasContext || appId == null ? null : new OSDeviceState(USER_ID);
    }
}
