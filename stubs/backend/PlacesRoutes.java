// Replacement for the app's backend: the paths of appointments, offices, agencies, cities.
package backend;

final class PlacesRoutes {
    private PlacesRoutes() {}

    static void register(Backend b) {
    }
}
