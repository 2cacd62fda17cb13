package app.feed.ui;

import androidx.fragment.app.d_2;
import androidx.fragment.app.h_2;

import java.util.List;

import app.match.LazyFragment;

/**
 * Pager adapter over a caller-owned list: fragments are held by reference, not copied.
 */
public class HomeTabPagerAdapter extends h_2 {
    public List<LazyFragment> fragments;

    public HomeTabPagerAdapter(d_2 fm, int i, List<LazyFragment> fragments) {
        super(fm, i);
        this.fragments = fragments;
    }

    /**
     * The position must be within the list, or List.get throws IndexOutOfBoundsException.
     */
    public LazyFragment getFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
