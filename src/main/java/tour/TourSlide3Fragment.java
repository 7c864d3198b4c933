/*
 * Shows the third tour slide: onCreateView inflates its layout, no behavior is attached, and the
 * view map is cleared when the view is destroyed.
 */
package tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.mivador.aes.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TourSlide3Fragment extends Fragment {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment host adds the returned view to viewGroup
        // itself; passing true would return viewGroup instead of the slide.
        return layoutInflater.inflate(R.layout.fragment_tour_slide3, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }
}
