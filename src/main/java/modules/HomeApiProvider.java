/*
 * Turns the app's Retrofit into an ApiService proxy; the module argument of of() only matches the
 * factory's signature and is not kept.
 */
package modules;

import api.ApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Creates the ApiService interface on the app's Retrofit. */
public final class HomeApiProvider implements Provider<ApiService> {
    private final Provider<Retrofit> retrofit;

    private HomeApiProvider(Provider<Retrofit> retrofit) { this.retrofit = retrofit; }

    public static HomeApiProvider of(AppModule module, Provider<Retrofit> retrofit) { return new HomeApiProvider(retrofit); }

    /**
     * Each call asks the Retrofit provider again and creates a new proxy on whatever Retrofit it
     * returns.
     */
    @Override
    public ApiService get() { return retrofit.get().create(ApiService.class); }
}
