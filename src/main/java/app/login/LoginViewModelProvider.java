/*
 * Supplies LoginViewModel instances: each get() takes an AesService from the wrapped provider and
 * passes it to a new view model, so no instance is reused.
 */
package app.login;

import service.AesService;

import javax.inject.Provider;

/** Builds a new LoginViewModel on every get(). */
public final class LoginViewModelProvider implements Provider<LoginViewModel> {
    private final Provider<AesService> api;

    private LoginViewModelProvider(Provider<AesService> api) { this.api = api; }

    public static LoginViewModelProvider of(Provider<AesService> api) { return new LoginViewModelProvider(api); }

    @Override
    public LoginViewModel get() { return new LoginViewModel(api.get()); }
}
