/*
 * Stores the given MapViewModelFactory in a NotificationsFragment's viewModelFactory field; the
 * private constructor leaves only the static method for callers.
 */
package notifications;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.ui.notifications.NotificationsFragment;

/** Hands the shared view-model factory to a NotificationsFragment. */
public final class NotificationsFragmentMembersInjector {
    private NotificationsFragmentMembersInjector() {}

    public static void injectMembers(NotificationsFragment instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
