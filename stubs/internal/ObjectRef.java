// Stand-in name for Kotlin's kotlin.jvm.internal.Ref.ObjectRef.
package internal;

public final class ObjectRef<T> {
    public T element;
}
