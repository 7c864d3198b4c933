// Replacement for the app's backend: the paths of sign-in and registration.
package backend;

final class SessionRoutes {
    private SessionRoutes() {}

    static void register(Backend b) {
    }
}
