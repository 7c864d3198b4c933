// Replacement for the app's backend: the paths of hazard and theft reports, images.
package backend;

final class ReportsRoutes {
    private ReportsRoutes() {}

    static void register(Backend b) {
    }
}
