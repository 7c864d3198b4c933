// Stand-in name for AndroidX's androidx.multidex.MultiDex (install): hands on to it.
package startup;

import android.content.Context;

import androidx.multidex.MultiDex;

public final class ContextInstaller {
    private ContextInstaller() {}

    public static void install(Context context) { MultiDex.install(context); }
}
