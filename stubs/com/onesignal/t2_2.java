// Stand-in for OneSignal's OneSignal class under its machine-made name com.onesignal.t2_2 (not served); same state as OneSignal.
package com.onesignal;

import android.content.Context;

public final class t2_2 {
    private t2_2() {
    }

    /** initWithContext */
    public static void L0(Context context) {
        OneSignal.initWithContext(context);
    }

    /** setAppId */
    public static void x1(String appId) {
        OneSignal.setAppId(appId);
    }

    /** getDeviceState */
    public static j0_2 Y() {
        return OneSignal.getDeviceState();
    }
}
