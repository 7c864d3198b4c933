// Stand-in for Firebase KTX's Firebase object under the renamed name core.AppInstances (not served).
package core;

public final class AppInstances {
    public static final AppInstances INSTANCE = new AppInstances();

    private AppInstances() {
    }
}
