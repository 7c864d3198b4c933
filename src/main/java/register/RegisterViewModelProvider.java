/*
 * Gives RegisterViewModel its UsersApi through a provider, which is asked again for every new view
 * model.
 */
package register;

import users.UsersApi;

import javax.inject.Provider;

/** Builds a new RegisterViewModel on every get(). */
public final class RegisterViewModelProvider implements Provider<RegisterViewModel> {
    private final Provider<UsersApi> api;

    private RegisterViewModelProvider(Provider<UsersApi> api) { this.api = api; }

    public static RegisterViewModelProvider of(Provider<UsersApi> api) { return new RegisterViewModelProvider(api); }

    @Override
    public RegisterViewModel get() { return new RegisterViewModel(api.get()); }
}
