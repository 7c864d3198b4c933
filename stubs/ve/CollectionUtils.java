// Stand-in name for Kotlin's kotlin.collections.CollectionsKt (shares collections.CollectionsKt).
package ve;

public final class CollectionUtils extends collections.CollectionsKt {}
