/*
 * Stores the given factory in an AccountSettingsActivity's viewModelFactory field, overwriting any
 * earlier value; run it before the activity's first view-model request.
 */
package account;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.account.AccountSettingsActivity;

/** Hands the shared view-model factory to a AccountSettingsActivity. */
public final class AccountSettingsActivityMembersInjector {
    private AccountSettingsActivityMembersInjector() {}

    public static void injectMembers(AccountSettingsActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
