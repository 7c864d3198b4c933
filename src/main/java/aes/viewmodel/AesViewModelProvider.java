/*
 * Supplies AesViewModel instances to the factory map: each get() takes an ApiService from the
 * wrapped provider and builds a fresh view model, caching nothing.
 */
package aes.viewmodel;

import api.ApiService;

import javax.inject.Provider;

/** Builds a new AesViewModel on every get(). */
public final class AesViewModelProvider implements Provider<AesViewModel> {
    private final Provider<ApiService> api;

    private AesViewModelProvider(Provider<ApiService> api) { this.api = api; }

    public static AesViewModelProvider of(Provider<ApiService> api) { return new AesViewModelProvider(api); }

    @Override
    public AesViewModel get() { return new AesViewModel(api.get()); }
}
