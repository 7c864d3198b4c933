// Machine-made name of Kotlin's kotlin.text.StringsKt (F0 = take).
package pf;

public final class g_2 {
    public static String F0(String s, int n) { return kotlin.text.StringsKt.take(s, n); }
}
