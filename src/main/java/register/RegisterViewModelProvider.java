package register;

import users.UsersApi;

/** Builds a new RegisterViewModel on every get(). */
public final class RegisterViewModelProvider implements te.a_2<RegisterViewModel> {
    private final te.a_2<UsersApi> api;

    private RegisterViewModelProvider(te.a_2<UsersApi> api) { this.api = api; }

    public static RegisterViewModelProvider of(te.a_2<UsersApi> api) { return new RegisterViewModelProvider(api); }

    @Override
    public RegisterViewModel get() { return new RegisterViewModel(api.get()); }
}
