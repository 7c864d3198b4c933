// Stand-in name for Kotlin's kotlin.LazyKt.lazy (shares runtime.LazyKt).
package ue;

import kotlin.jvm.functions.Function0;

public final class j_2 {
    private j_2() {}

    public static <T> i_2<T> a(Function0<? extends T> initializer) {
        return runtime.LazyKt.shared(initializer);
    }
}
