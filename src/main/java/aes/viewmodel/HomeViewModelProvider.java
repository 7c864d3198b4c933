/*
 * Supplies HomeViewModel instances: get() asks the wrapped provider for an ApiService and wraps it
 * in a new view model each time; of is the only way to build one.
 */
package aes.viewmodel;

import api.ApiService;

import javax.inject.Provider;

/** Builds a new HomeViewModel on every get(). */
public final class HomeViewModelProvider implements Provider<HomeViewModel> {
    private final Provider<ApiService> api;

    private HomeViewModelProvider(Provider<ApiService> api) { this.api = api; }

    public static HomeViewModelProvider of(Provider<ApiService> api) { return new HomeViewModelProvider(api); }

    @Override
    public HomeViewModel get() { return new HomeViewModel(api.get()); }
}
