/*
 * A javax.inject Provider: each get() takes a UsersApi from the wrapped provider and builds a new
 * AesPresenter around it, so no presenter is shared between callers.
 */
package forgotpassword;

import users.UsersApi;

import javax.inject.Provider;

/** Builds a new AesPresenter on every get(). */
public final class PresenterProvider implements Provider<AesPresenter> {
    private final Provider<UsersApi> api;

    private PresenterProvider(Provider<UsersApi> api) { this.api = api; }

    public static PresenterProvider of(Provider<UsersApi> api) { return new PresenterProvider(api); }

    @Override
    public AesPresenter get() { return new AesPresenter(api.get()); }
}
