// Stand-in name for Kotlin's kotlin.text.StringsKt, with the default-argument forms Java calls.
package text;

import kotlin.text.StringsKt;

public class StringExtensionsKt {
    public static String take(String s, int n) { return StringsKt.take(s, n); }

    public static String replace$default(String s, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.replace(s, oldValue, newValue, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static boolean contains$default(CharSequence s, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(s, other, (mask & 2) != 0 ? false : ignoreCase);
    }
}
