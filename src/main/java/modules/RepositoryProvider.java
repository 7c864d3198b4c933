/*
 * Builds a Retrofit from DataModule's base URL and Gson and the HTTP client provider; the
 * ApiService, AesService and UsersApi providers create their interfaces on it.
 */
package modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit of the app, on the configured backend. */
public final class RepositoryProvider implements Provider<Retrofit> {
    private final DataModule module;
    private final Provider<OkHttpClient> client;

    private RepositoryProvider(DataModule module, Provider<OkHttpClient> client) {
        this.module = module;
        this.client = client;
    }

    public static RepositoryProvider of(DataModule module, Provider<OkHttpClient> client) {
        return new RepositoryProvider(module, client);
    }

    @Override
    public Retrofit get() {
        // A new Retrofit is built on every get(), so the base URL and Gson are read at that
        // moment, and a client is requested from its provider each time.
        return new Retrofit.Builder()
                .baseUrl(module.baseUrl())
                .client(client.get())
                .addConverterFactory(GsonConverterFactory.create(module.gson()))
                .build();
    }
}
