package modules;

import android.util.Log;

/** Logs each backend call with its answer's status. */
public final class ContextProvider implements te.a_2<tf.w_2> {
    private ContextProvider() {}

    public static ContextProvider of(DataModule module) { return new ContextProvider(); }

    @Override
    public tf.w_2 get() {
        return chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            Log.d("aes-api", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
            return response;
        };
    }
}
