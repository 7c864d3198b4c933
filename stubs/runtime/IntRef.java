// Stand-in for Kotlin's kotlin.jvm.internal.Ref.IntRef (field value = element).
package runtime;

public final class IntRef {
    public int value;
}
