// Machine-made name of Kotlin's kotlin.collections.CollectionsKt (P = sortedWith).
package ve;

import java.util.Comparator;
import java.util.List;

public final class n_2 {
    public static <T> List<T> P(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }
}
