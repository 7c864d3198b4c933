// Stand-in name for Kotlin's kotlin.collections.CollectionsKt (shares collections.CollectionsKt).
package collections;

public final class ListUtils extends CollectionsKt {}
