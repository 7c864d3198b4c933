// Machine-made name of Dagger's dagger.internal.MapProviderFactory (b = builder, c = put, b() = build): hands on to it.
package oe;

import dagger.internal.MapProviderFactory;

import java.util.Map;

public final class d_2 {
    private d_2() {}

    public static <K, V> Builder<K, V> b(int size) {
        return new Builder<>(MapProviderFactory.builder(size));
    }

    public static final class Builder<K, V> {
        private final MapProviderFactory.Builder<K, V> builder;

        Builder(MapProviderFactory.Builder<K, V> builder) { this.builder = builder; }

        public Builder<K, V> c(K key, te.a_2<? extends V> provider) {
            builder.put(key, (javax.inject.Provider<V>) (javax.inject.Provider<?>) provider);
            return this;
        }

        /** The map's values are the te.a_2 providers that were put in. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public te.a_2<Map<K, te.a_2<V>>> b() {
            MapProviderFactory<K, V> factory = builder.build();
            return () -> (Map) factory.get();
        }
    }
}
