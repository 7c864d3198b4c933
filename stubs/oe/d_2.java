// Machine-made name of Dagger's dagger.internal.MapProviderFactory (b = builder, c = put, b() = build):
// a provider of the map of the providers put in (Dagger's own wraps them in its own Provider type).
package oe;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class d_2 {
    private d_2() {}

    public static Builder b(int size) {
        return new Builder(size);
    }

    public static final class Builder {
        private final Map map;

        Builder(int size) { map = new LinkedHashMap(size); }

        public Builder c(Object key, javax.inject.Provider provider) {
            map.put(key, provider);
            return this;
        }

        public javax.inject.Provider b() {
            Map result = Collections.unmodifiableMap(map);
            return () -> result;
        }
    }
}
