/*
 * Sets HomeFragment's public viewModelFactory field from another package. The private constructor
 * leaves the static method as the only way in.
 */
package home;

import app.injection.MapViewModelFactory;

import com.mivador.aes.environment.main.aes.ui.home.HomeFragment;

/** Hands the shared view-model factory to a HomeFragment. */
public final class HomeFragmentMembersInjector {
    private HomeFragmentMembersInjector() {}

    public static void injectMembers(HomeFragment instance, MapViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
