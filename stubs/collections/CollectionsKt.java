// Stand-in name for Kotlin's kotlin.collections.CollectionsKt.
package collections;

import java.util.List;

public class CollectionsKt {
    public static <T> List<T> emptyList() { return kotlin.collections.CollectionsKt.emptyList(); }

    public static void throwIndexOverflow() { kotlin.collections.CollectionsKt.throwIndexOverflow(); }
}
