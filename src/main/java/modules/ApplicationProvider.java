/*
 * Builds an OkHttp interceptor that sets the scheme, host and port of any request whose host ends
 * in ".example" to those of module.baseUrl(), leaving path, query and headers as they were. Other
 * hosts pass through untouched.
 */
package modules;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * The code names absolute URLs on several *.example hosts; this interceptor sends them to the
 * configured backend, keeping their paths.
 */
public final class ApplicationProvider implements Provider<Interceptor> {
    private final DataModule module;

    private ApplicationProvider(DataModule module) { this.module = module; }

    public static ApplicationProvider of(DataModule module) { return new ApplicationProvider(module); }

    @Override
    public Interceptor get() {
        // The base URL is parsed once, when get() runs, so a malformed value makes HttpUrl.get
        // throw there rather than on each request.
        HttpUrl base = HttpUrl.get(module.baseUrl());
        return chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            if (url.host().endsWith(".example")) {
                url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        };
    }
}
