// Replacement for the app's backend: the paths of new-service requests, innovation forms, consumption simulator, readings, power outages.
package backend;

final class ServicesRoutes {
    private ServicesRoutes() {}

    static void register(Backend b) {
    }
}
