// Stand-in name for Kotlin's kotlin.jvm.functions.Function4.
package functions;

public interface Function4<A, B, C, D, R> extends kotlin.jvm.functions.Function4<A, B, C, D, R> {}
