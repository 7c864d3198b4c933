/*
 * Assigns the factory to an AppointmentsMainActivity's viewModelFactory field; it must run before
 * the activity requests a view model.
 */
package appointments;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.appointments.AppointmentsMainActivity;

/** Hands the shared view-model factory to an AppointmentsMainActivity. */
public final class AppointmentsMainActivityMembersInjector {
    private AppointmentsMainActivityMembersInjector() {}

    public static void injectMembers(AppointmentsMainActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
