// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment: a real androidx Fragment showing an empty view.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public SupportMapFragment() {
    }

    /**
     * Empty map area. Like the real map view it holds a control layer (a RelativeLayout) whose
     * children have ids 1 and 2, which the activities look up to move the my-location button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RelativeLayout controls = new RelativeLayout(context);
        View first = new View(context);
        first.setId(1);
        View second = new View(context);
        second.setId(2);
        controls.addView(first, new RelativeLayout.LayoutParams(0, 0));
        controls.addView(second, new RelativeLayout.LayoutParams(0, 0));
        root.addView(controls, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /** The callback gets the map on the main thread, later, once this fragment is attached. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // There is no main-thread check here. The real fragment throws when getMapAsync is called
        // off the main thread.
        pending.add(callback);
        if (isAdded()) {
            deliverLater();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!pending.isEmpty()) {
            deliverLater();
        }
    }

    private void deliverLater() {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<OnMapReadyCallback> ready = new ArrayList<>(pending);
            pending.clear();
            for (OnMapReadyCallback callback : ready) {
                callback.onMapReady(map);
            }
        });
    }
}
