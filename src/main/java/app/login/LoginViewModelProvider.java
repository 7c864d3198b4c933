package app.login;

import service.AesService;

/** Builds a new LoginViewModel on every get(). */
public final class LoginViewModelProvider implements te.a_2<LoginViewModel> {
    private final te.a_2<AesService> api;

    private LoginViewModelProvider(te.a_2<AesService> api) { this.api = api; }

    public static LoginViewModelProvider of(te.a_2<AesService> api) { return new LoginViewModelProvider(api); }

    @Override
    public LoginViewModel get() { return new LoginViewModel(api.get()); }
}
