// Stand-in for MPAndroidChart's Utils (com.github.mikephil.charting.utils.Utils) under its machine-made name.
package z5;

import android.os.Build;

public final class h_2 {
    private h_2() {
    }

    /** getSDKInt */
    public static int q() {
        return Build.VERSION.SDK_INT;
    }
}
