package tour;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.r_2;

public final class TourPagerAdapter extends r_2 {
    public TourPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Number of tour slides.
    @Override
    public int d() {
        // Kept at four so that positions 0 to 3 each get their own slide in t.
        return 4;
    }

    // Slide fragment for the given position; every position past the third shows the last slide.
    @Override
    public Fragment t(int i) {
        return i != 0 ? i != 1 ? i != 2 ? new TourSlide4Fragment() : new TourSlide3Fragment() : new TourSlide2Fragment() : new TourSlide1Fragment();
    }
}
