package com.mivador.aes.environment.main.aes.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mivador.aes.R;

import di.AppContainer;

/**
 * The home tab of HomeActivity's bottom navigation, next to NotificationsFragment.
 */
public final class HomeFragment extends Fragment {
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppContainer.graphHolder.get().inject(this);
        return inflater.inflate(R.layout.fragment_home, container, false);
    }
}
