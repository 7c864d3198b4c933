/*
 * Sets a TheftDetailsActivity's viewModelFactory field to the given MapViewModelFactory; the class
 * is never instantiated and offers only this method.
 */
package theftreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.theft_reports.TheftDetailsActivity;

/** Hands the shared view-model factory to a TheftDetailsActivity. */
public final class TheftDetailsActivityMembersInjector {
    private TheftDetailsActivityMembersInjector() {}

    public static void injectMembers(TheftDetailsActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
