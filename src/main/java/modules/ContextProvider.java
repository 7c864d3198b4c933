/*
 * Supplies an OkHttp interceptor that lets the call proceed first and then logs method, URL and
 * response code at debug level under the tag "aes-api". If proceed throws, nothing is logged for
 * that call.
 */
package modules;

import android.util.Log;

import javax.inject.Provider;

import okhttp3.Interceptor;

/** Logs each backend call with its answer's status. */
public final class ContextProvider implements Provider<Interceptor> {
    private ContextProvider() {}

    public static ContextProvider of(DataModule module) { return new ContextProvider(); }

    @Override
    public Interceptor get() {
        return chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            Log.d("aes-api", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
            return response;
        };
    }
}
