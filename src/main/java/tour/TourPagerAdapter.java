package tour;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class TourPagerAdapter extends FragmentPagerAdapter {
    public TourPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Number of tour slides.
    @Override
    public int getCount() {
        // Kept at four so that positions 0 to 3 each get their own slide in getItem.
        return 4;
    }

    // Slide fragment for the given position; every position past the third shows the last slide.
    @Override
    public Fragment getItem(int i) {
        return i != 0 ? i != 1 ? i != 2 ? new TourSlide4Fragment() : new TourSlide3Fragment() : new TourSlide2Fragment() : new TourSlide1Fragment();
    }
}
