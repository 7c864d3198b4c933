// Stand-in for OneSignal's OSDeviceState (not served): this device's push id.
package com.onesignal;

public class OSDeviceState extends j0_2 {
    OSDeviceState(String userId) {
        super(userId);
    }

    public String getUserId() {
        return a();
    }
}
