package forgotpassword;

import users.UsersApi;

/** Builds a new AesPresenter on every get(). */
public final class PresenterProvider implements te.a_2<AesPresenter> {
    private final te.a_2<UsersApi> api;

    private PresenterProvider(te.a_2<UsersApi> api) { this.api = api; }

    public static PresenterProvider of(te.a_2<UsersApi> api) { return new PresenterProvider(api); }

    @Override
    public AesPresenter get() { return new AesPresenter(api.get()); }
}
