// Stand-in name for Kotlin's lambda base class kotlin.jvm.internal.Lambda.
package runtime;

public abstract class FunctionBase<R> extends kotlin.jvm.internal.Lambda<R> {
    protected FunctionBase(int arity) { super(arity); }
}
