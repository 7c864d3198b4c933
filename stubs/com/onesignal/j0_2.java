// Stand-in for OneSignal's OSDeviceState under its machine-made name com.onesignal.j0_2 (not served); a() = getUserId().
package com.onesignal;

public class j0_2 {
    private final String userId;

    j0_2(String userId) {
        this.userId = userId;
    }

    /** getUserId() */
    public String a() {
        return userId;
    }
}
