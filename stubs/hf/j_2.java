// Stand-in name for Kotlin's lambda base class kotlin.jvm.internal.Lambda.
package hf;

public abstract class j_2<R> extends kotlin.jvm.internal.Lambda<R> {
    protected j_2(int arity) { super(arity); }
}
