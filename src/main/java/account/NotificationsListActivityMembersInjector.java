/*
 * Fills a NotificationsListActivity's viewModelFactory field with the given factory; a second call
 * replaces the stored factory, and it must run before view models are requested.
 */
package account;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.account.NotificationsListActivity;

/** Hands the shared view-model factory to a NotificationsListActivity. */
public final class NotificationsListActivityMembersInjector {
    private NotificationsListActivityMembersInjector() {}

    public static void injectMembers(NotificationsListActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
