/*
 * Stores the given MapViewModelFactory in the viewModelFactory field of an
 * OnlineConsumptionActivity; the class is never instantiated and only offers the static method.
 */
package onlineconsumption;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.online_consumption.OnlineConsumptionActivity;

/** Hands the shared view-model factory to a OnlineConsumptionActivity. */
public final class OnlineConsumptionActivityMembersInjector {
    private OnlineConsumptionActivityMembersInjector() {}

    public static void injectMembers(OnlineConsumptionActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
