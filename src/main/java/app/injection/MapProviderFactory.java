/*
 * Turns a provider of the ViewModel-provider map into a provider of MapViewModelFactory. create()
 * only stores the map provider. Each get() reads the map from it and passes the map to
 * newInstance, which wraps it in a new MapViewModelFactory. In AppActivityInjector this get() sits
 * behind DoubleCheck, so it runs once per injector.
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Supplies a {@link MapViewModelFactory} built from the current map of ViewModel providers.
 */
public final class MapProviderFactory implements Provider<MapViewModelFactory> {

    public static MapProviderFactory create(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> map) {
        return new MapProviderFactory(map);
    }

    public static MapViewModelFactory newInstance(
            Map<Class<? extends ViewModel>, Provider<ViewModel>> map) {
        return new MapViewModelFactory(map);
    }

    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

    public MapProviderFactory(
            Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public MapViewModelFactory get() {
        return newInstance(mapProvider.get());
    }
}
