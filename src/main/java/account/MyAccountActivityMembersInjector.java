/*
 * Assigns the factory to a MyAccountActivity's viewModelFactory field; the activity can only reach
 * its view models through that field after this call.
 */
package account;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.account.MyAccountActivity;

/** Hands the shared view-model factory to a MyAccountActivity. */
public final class MyAccountActivityMembersInjector {
    private MyAccountActivityMembersInjector() {}

    public static void injectMembers(MyAccountActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
