// Stand-in name for Kotlin's kotlin.LazyKt; its value is one object for every Lazy stand-in name.
package runtime;

import kotlin.jvm.functions.Function0;

public final class LazyKt {
    private LazyKt() {}

    public static <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return shared(initializer);
    }

    public static <T> Value<T> shared(Function0<? extends T> initializer) {
        return new Value<>(kotlin.LazyKt.lazy(initializer));
    }

    /** kotlin.Lazy under each name the callers hold it by. */
    public static final class Value<T> implements Lazy<T>, ue.i_2<T>, core.Lazy<T>, lang.Lazy<T>, stdlib.Lazy<T>, lang.LazyValue<T> {
        private final kotlin.Lazy<T> lazy;

        Value(kotlin.Lazy<T> lazy) { this.lazy = lazy; }

        @Override public T getValue() { return lazy.getValue(); }

        @Override public boolean isInitialized() { return lazy.isInitialized(); }
    }
}
