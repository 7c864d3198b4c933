// Stand-in name for Kotlin's kotlin.collections.ArraysKt.
package collections;

public class ArraysKt {
    public static <T> boolean contains(T[] array, T element) { return kotlin.collections.ArraysKt.contains(array, element); }

    public static <T> int indexOf(T[] array, T element) { return kotlin.collections.ArraysKt.indexOf(array, element); }
}
