/*
 * Gives ServicesViewModel its ApiService through a provider, which is asked again each time a view
 * model is built.
 */
package viewmodel;

import api.ApiService;

import javax.inject.Provider;

/** Builds a new ServicesViewModel on every get(). */
public final class ServicesViewModelProvider implements Provider<ServicesViewModel> {
    private final Provider<ApiService> api;

    private ServicesViewModelProvider(Provider<ApiService> api) { this.api = api; }

    public static ServicesViewModelProvider of(Provider<ApiService> api) { return new ServicesViewModelProvider(api); }

    /**
     * A new ServicesViewModel on every call, each built on the ApiService instance that the
     * provider returns at that moment.
     */
    @Override
    public ServicesViewModel get() { return new ServicesViewModel(api.get()); }
}
