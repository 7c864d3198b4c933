// Stand-in name for Kotlin's kotlin.jvm.functions.Function0.
package functions;

public interface ValueProviderAlias<R> extends kotlin.jvm.functions.Function0<R> {}
