package modules;

import users.UsersApi;

/** Creates the UsersApi interface on the app's Retrofit. */
public final class UsersApiProvider implements te.a_2<UsersApi> {
    private final te.a_2<kg.u_2> repository;

    private UsersApiProvider(te.a_2<kg.u_2> repository) { this.repository = repository; }

    public static UsersApiProvider of(AppModule module, te.a_2<kg.u_2> repository) { return new UsersApiProvider(repository); }

    @Override
    public UsersApi get() { return repository.get().create(UsersApi.class); }
}
