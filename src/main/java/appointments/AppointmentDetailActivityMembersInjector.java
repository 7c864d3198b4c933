/*
 * Stores the given factory in an AppointmentDetailActivity's viewModelFactory field; call it
 * before the screen asks for view models, and a later call replaces it.
 */
package appointments;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.appointments.AppointmentDetailActivity;

/** Hands the shared view-model factory to an AppointmentDetailActivity. */
public final class AppointmentDetailActivityMembersInjector {
    private AppointmentDetailActivityMembersInjector() {}

    public static void injectMembers(AppointmentDetailActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
