// Stand-in name for Kotlin's kotlin.jvm.functions.Function0.
package functions;

public interface Callback0<R> extends kotlin.jvm.functions.Function0<R> {}
