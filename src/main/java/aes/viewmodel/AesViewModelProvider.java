package aes.viewmodel;

import api.ApiService;

/** Builds a new AesViewModel on every get(). */
public final class AesViewModelProvider implements te.a_2<AesViewModel> {
    private final te.a_2<ApiService> api;

    private AesViewModelProvider(te.a_2<ApiService> api) { this.api = api; }

    public static AesViewModelProvider of(te.a_2<ApiService> api) { return new AesViewModelProvider(api); }

    @Override
    public AesViewModel get() { return new AesViewModel(api.get()); }
}
