// Replacement for the app's backend: the paths of home, dashboard, account, NICs, news, notifications.
package backend;

final class HomeRoutes {
    private HomeRoutes() {}

    static void register(Backend b) {
    }
}
