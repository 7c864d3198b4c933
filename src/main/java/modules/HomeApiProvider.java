package modules;

import api.ApiService;

/** Creates the ApiService interface on the app's Retrofit. */
public final class HomeApiProvider implements te.a_2<ApiService> {
    private final te.a_2<kg.u_2> repository;

    private HomeApiProvider(te.a_2<kg.u_2> repository) { this.repository = repository; }

    public static HomeApiProvider of(AppModule module, te.a_2<kg.u_2> repository) { return new HomeApiProvider(repository); }

    @Override
    public ApiService get() { return repository.get().create(ApiService.class); }
}
