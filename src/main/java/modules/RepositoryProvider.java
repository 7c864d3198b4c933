package modules;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit of the app, on the configured backend. */
public final class RepositoryProvider implements te.a_2<kg.u_2> {
    private final DataModule module;
    private final te.a_2<tf.z_2> session;

    private RepositoryProvider(DataModule module, te.a_2<tf.z_2> session) {
        this.module = module;
        this.session = session;
    }

    public static RepositoryProvider of(DataModule module, te.a_2<tf.z_2> session) {
        return new RepositoryProvider(module, session);
    }

    @Override
    public kg.u_2 get() {
        return new kg.u_2(new Retrofit.Builder()
                .baseUrl(module.baseUrl())
                .client(session.get().client)
                .addConverterFactory(GsonConverterFactory.create(module.gson()))
                .build());
    }
}
