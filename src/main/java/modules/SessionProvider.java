/*
 * Builds the OkHttp client that RepositoryProvider gives to Retrofit, from two interceptor
 * providers; the module argument of of() is not kept.
 */
package modules;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** The HTTP client, with the host interceptor first and the log after it. */
public final class SessionProvider implements Provider<OkHttpClient> {
    private final Provider<Interceptor> hosts;
    private final Provider<Interceptor> log;

    private SessionProvider(Provider<Interceptor> hosts, Provider<Interceptor> log) {
        this.hosts = hosts;
        this.log = log;
    }

    public static SessionProvider of(DataModule module, Provider<Interceptor> hosts, Provider<Interceptor> log) {
        return new SessionProvider(hosts, log);
    }

    @Override
    public OkHttpClient get() {
        // OkHttp runs application interceptors in the order they are added, so the hosts
        // interceptor sees each request first and the log records it after any change hosts makes.
        return new OkHttpClient.Builder().addInterceptor(hosts.get()).addInterceptor(log.get()).build();
    }
}
