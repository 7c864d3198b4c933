package tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.ui.AuthResult;

import com.mivador.aes.R;
import com.mivador.aes.core.util.EventType;

import java.util.LinkedHashMap;
import java.util.Map;

import lc.ResourceIds;

import register.RegisterViewModel;

public final class TourSlide4Fragment extends Fragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Signals that the user finished the tour, to the register flow (the activity's RegisterViewModel).
    private static final void onContinueClick(View view) {
        // Each tap emits a new event, so repeated taps emit it repeatedly.
        new ViewModelProvider(FragmentManager.findFragment(view).requireActivity()).get(RegisterViewModel.class)
                .emit(new AuthResult<>(null, EventType.TOUR_CONTINUE, ""));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_tour_slide4, viewGroup, false);
    }

    /**
     * The slide4 layout must hold a Button with the continueButton id. If the lookup returns null,
     * the cast passes but setOnClickListener throws.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((Button) findCachedViewById(ResourceIds.continueButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                TourSlide4Fragment.onContinueClick(clickedView);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Finds a view in this fragment's layout, remembering it for later lookups.
    public View findCachedViewById(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View cachedView = map.get(i);
        if (cachedView != null) {
            return cachedView;
        }
        View rootView = getView();
        // Returns null when getView() gives no root or the id is absent. A miss is not stored, so the
        // next call searches the view tree again.
        if (rootView == null || (view = rootView.findViewById(i)) == null) {
            return null;
        }
        map.put(i, view);
        return view;
    }
}
