// Stand-in name for Kotlin's kotlin.LazyKt.lazy (shares runtime.LazyKt).
package core;

import kotlin.jvm.functions.Function0;

public final class LazyKt {
    private LazyKt() {}

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return runtime.LazyKt.shared(initializer);
    }
}
