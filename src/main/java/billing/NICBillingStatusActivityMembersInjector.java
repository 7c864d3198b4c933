/*
 * Stores the factory in a NICBillingStatusActivity's viewModelFactory field, replacing any earlier
 * one; it must run before the screen asks for view models.
 */
package billing;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.billing.NICBillingStatusActivity;

/** Hands the shared view-model factory to a NICBillingStatusActivity. */
public final class NICBillingStatusActivityMembersInjector {
    private NICBillingStatusActivityMembersInjector() {}

    public static void injectMembers(NICBillingStatusActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
