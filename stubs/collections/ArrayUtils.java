// Stand-in name for Kotlin's kotlin.collections.ArraysKt (shares collections.ArraysKt).
package collections;

public final class ArrayUtils extends ArraysKt {}
