// Stand-in name for Kotlin's kotlin.jvm.functions.Function0 (get = invoke).
package functions;

public interface ValueProvider<R> extends kotlin.jvm.functions.Function0<R> {
    R get();

    @Override
    default R invoke() { return get(); }
}
