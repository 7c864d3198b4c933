/*
 * Fills a NewAppointmentActivity's viewModelFactory field with the given factory, replacing any
 * earlier value, before the screen requests view models.
 */
package appointments;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.appointments.NewAppointmentActivity;

/** Hands the shared view-model factory to a NewAppointmentActivity. */
public final class NewAppointmentActivityMembersInjector {
    private NewAppointmentActivityMembersInjector() {}

    public static void injectMembers(NewAppointmentActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
