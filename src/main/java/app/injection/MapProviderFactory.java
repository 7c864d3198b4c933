package app.injection;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Supplies a {@link MapViewModelFactory} built from the current map of ViewModel providers.
 */
public final class MapProviderFactory implements te.a_2 {

    /**
     * Keeps the map provider itself, not a map. The map is resolved only when get() runs.
     */
    public static MapProviderFactory create(
            te.a_2<Map<Class<? extends ViewModel>, te.a_2<ViewModel>>> map) {
        return new MapProviderFactory(map);
    }

    /**
     * Builds the factory directly from an already resolved map, without a provider.
     */
    public static MapViewModelFactory newInstance(
            Map<Class<? extends ViewModel>, te.a_2<ViewModel>> map) {
        return new MapViewModelFactory(map);
    }

    private final te.a_2<Map<Class<? extends ViewModel>, te.a_2<ViewModel>>> mapProvider;

    public MapProviderFactory(
            te.a_2<Map<Class<? extends ViewModel>, te.a_2<ViewModel>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    /**
     * Each call reads mapProvider anew and returns a new MapViewModelFactory. No factory is stored
     * between calls.
     */
    @Override
    public MapViewModelFactory get() {
        return newInstance(mapProvider.get());
    }
}
