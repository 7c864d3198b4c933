// Stand-in name for Kotlin's lambda base class kotlin.jvm.internal.Lambda.
package internal;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    protected Lambda(int arity) { super(arity); }
}
