/*
 * Turns the app's Retrofit into an AesService proxy; the module argument of of() is only part of
 * the factory signature and is not stored.
 */
package modules;

import service.AesService;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** Creates the AesService interface on the app's Retrofit. */
public final class ServiceProvider implements Provider<AesService> {
    /**
     * Each get() asks this provider again, so the proxy uses whatever Retrofit it returns at that
     * moment.
     */
    private final Provider<Retrofit> retrofit;

    private ServiceProvider(Provider<Retrofit> retrofit) { this.retrofit = retrofit; }

    public static ServiceProvider of(AppModule module, Provider<Retrofit> retrofit) { return new ServiceProvider(retrofit); }

    @Override
    public AesService get() { return retrofit.get().create(AesService.class); }
}
