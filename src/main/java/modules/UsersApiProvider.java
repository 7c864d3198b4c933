/*
 * Turns the app's Retrofit into a UsersApi proxy; the module argument of of() only fills the
 * factory signature and is never stored.
 */
package modules;

import users.UsersApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Creates the UsersApi interface on the app's Retrofit. */
public final class UsersApiProvider implements Provider<UsersApi> {
    /**
     * Read on every get(), so each UsersApi proxy sits on the Retrofit that this provider returns
     * at that moment.
     */
    private final Provider<Retrofit> retrofit;

    private UsersApiProvider(Provider<Retrofit> retrofit) { this.retrofit = retrofit; }

    public static UsersApiProvider of(AppModule module, Provider<Retrofit> retrofit) { return new UsersApiProvider(retrofit); }

    @Override
    public UsersApi get() { return retrofit.get().create(UsersApi.class); }
}
