/*
 * Sets a BillingHistoryActivity's viewModelFactory field to the given factory; the screen can only
 * use that factory after this call has run.
 */
package billing;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.billing.BillingHistoryActivity;

/** Hands the shared view-model factory to a BillingHistoryActivity. */
public final class BillingHistoryActivityMembersInjector {
    private BillingHistoryActivityMembersInjector() {}

    public static void injectMembers(BillingHistoryActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
