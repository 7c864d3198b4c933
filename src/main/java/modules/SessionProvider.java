package modules;

import okhttp3.OkHttpClient;

/** The HTTP client, with the host interceptor first and the log after it. */
public final class SessionProvider implements te.a_2<tf.z_2> {
    private final te.a_2<tf.w_2> hosts;
    private final te.a_2<tf.w_2> log;

    private SessionProvider(te.a_2<tf.w_2> hosts, te.a_2<tf.w_2> log) {
        this.hosts = hosts;
        this.log = log;
    }

    public static SessionProvider of(DataModule module, te.a_2<tf.w_2> hosts, te.a_2<tf.w_2> log) {
        return new SessionProvider(hosts, log);
    }

    @Override
    public tf.z_2 get() {
        return new tf.z_2(new OkHttpClient.Builder().addInterceptor(hosts.get()).addInterceptor(log.get()).build());
    }
}
