// Replacement for the app's backend: the paths of bills, payments and customer requests.
package backend;

final class BillingRoutes {
    private BillingRoutes() {}

    static void register(Backend b) {
    }
}
