package modules;

/** Provides the backend interfaces, each created from the one Retrofit of DataModule. */
public final class AppModule {
}
