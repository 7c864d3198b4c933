/*
 * Sets the viewModelFactory field of a TheftDetailsCaseActivity to the given MapViewModelFactory;
 * the class only offers this static method and has no instances.
 */
package theftreports;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.theft_reports.TheftDetailsCaseActivity;

/** Hands the shared view-model factory to a TheftDetailsCaseActivity. */
public final class TheftDetailsCaseActivityMembersInjector {
    private TheftDetailsCaseActivityMembersInjector() {}

    public static void injectMembers(TheftDetailsCaseActivity instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
