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
    public Fragment getItem(int position) {
        return position == 0 ? new TourSlide1Fragment() : position == 1 ? new TourSlide2Fragment() : position == 2 ? new TourSlide3Fragment() : new TourSlide4Fragment();
    }
}
