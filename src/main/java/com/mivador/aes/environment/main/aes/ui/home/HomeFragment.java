/*
 * Inflates the home tab and turns each of six tiles into a button that starts its screen with a
 * plain intent. Injection runs first, on every onCreateView, and then each tile gets its listener
 * through opens.
 */
package com.mivador.aes.environment.main.aes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mivador.aes.R;
import com.mivador.aes.environment.main.aes.hazard_reports.MyHazardReportsListActivity;
import com.mivador.aes.environment.main.aes.innovation_form.MyInnovationFormListActivity;
import com.mivador.aes.environment.main.aes.locations_agencies.AgenciesActivity;
import com.mivador.aes.environment.main.aes.news.NewsListActivity;
import com.mivador.aes.environment.main.aes.power_outgages.POListActivity;
import com.mivador.aes.environment.main.aes.theft_reports.MyTheftReportsListActivity;

import di.AppContainer;

/**
 * The home tab of HomeActivity's bottom navigation, next to NotificationsFragment: one entry per
 * screen that the dashboard does not open.
 */
public final class HomeFragment extends Fragment {
    /**
     * HomeFragmentMembersInjector, which lives in another package, assigns this field directly, so
     * the field must be public.
     */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppContainer.graphHolder.get().inject(this);
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        opens(root, R.id.homeHazardReports, MyHazardReportsListActivity.class);
        opens(root, R.id.homeTheftReports, MyTheftReportsListActivity.class);
        opens(root, R.id.homeInnovation, MyInnovationFormListActivity.class);
        opens(root, R.id.homePowerOutages, POListActivity.class);
        opens(root, R.id.homeNews, NewsListActivity.class);
        opens(root, R.id.homeAgencies, AgenciesActivity.class);
        return root;
    }

    /**
     * The id is looked up inside root, so each id must exist in fragment_home or findViewById
     * returns null here. The intent is built at tap time from the fragment's context at that
     * moment.
     */
    private void opens(View root, int id, Class<?> screen) {
        root.findViewById(id).setOnClickListener(v -> startActivity(new Intent(getContext(), screen)));
    }
}
