// Machine-made name of Kotlin's kotlin.comparisons.ComparisonsKt (a = compareValues).
package xe;

public final class a_2 {
    public static <T extends Comparable<?>> int a(T x, T y) { return kotlin.comparisons.ComparisonsKt.compareValues(x, y); }
}
