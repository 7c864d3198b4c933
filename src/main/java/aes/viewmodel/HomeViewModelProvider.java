package aes.viewmodel;

import api.ApiService;

/** Builds a new HomeViewModel on every get(). */
public final class HomeViewModelProvider implements te.a_2<HomeViewModel> {
    private final te.a_2<ApiService> api;

    private HomeViewModelProvider(te.a_2<ApiService> api) { this.api = api; }

    public static HomeViewModelProvider of(te.a_2<ApiService> api) { return new HomeViewModelProvider(api); }

    @Override
    public HomeViewModel get() { return new HomeViewModel(api.get()); }
}
