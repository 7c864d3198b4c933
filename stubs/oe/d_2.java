// Machine-made name of Dagger's dagger.internal.MapProviderFactory (b = builder, c = put, b() = build): hands on to it.
package oe;

import dagger.internal.MapProviderFactory;

import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class d_2 {
    private d_2() {}

    public static Builder b(int size) {
        return new Builder(MapProviderFactory.builder(size));
    }

    /** Keys and values as the chained caller gives them; the map's values are the te.a_2 put in. */
    public static final class Builder {
        private final MapProviderFactory.Builder builder;

        Builder(MapProviderFactory.Builder builder) { this.builder = builder; }

        public Builder c(Object key, te.a_2 provider) {
            builder.put(key, provider);
            return this;
        }

        public te.a_2 b() {
            MapProviderFactory factory = builder.build();
            return () -> (Map) factory.get();
        }
    }
}
