package modules;

import service.AesService;

/** Creates the AesService interface on the app's Retrofit. */
public final class ServiceProvider implements te.a_2<AesService> {
    private final te.a_2<kg.u_2> repository;

    private ServiceProvider(te.a_2<kg.u_2> repository) { this.repository = repository; }

    public static ServiceProvider of(AppModule module, te.a_2<kg.u_2> repository) { return new ServiceProvider(repository); }

    @Override
    public AesService get() { return repository.get().create(AesService.class); }
}
