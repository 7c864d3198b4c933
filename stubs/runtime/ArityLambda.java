// Stand-in name for Kotlin's lambda base class kotlin.jvm.internal.Lambda.
package runtime;

public abstract class ArityLambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected ArityLambda(int arity) { super(arity); }
}
