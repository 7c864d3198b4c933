package viewmodel;

import api.ApiService;

/** Builds a new ServicesViewModel on every get(). */
public final class ServicesViewModelProvider implements te.a_2<ServicesViewModel> {
    private final te.a_2<ApiService> api;

    private ServicesViewModelProvider(te.a_2<ApiService> api) { this.api = api; }

    public static ServicesViewModelProvider of(te.a_2<ApiService> api) { return new ServicesViewModelProvider(api); }

    @Override
    public ServicesViewModel get() { return new ServicesViewModel(api.get()); }
}
