// Machine-made name of Kotlin's kotlin.jvm.internal.Ref.BooleanRef (field n = element).
package hf;

public final class k_2 {
    public boolean n;
}
