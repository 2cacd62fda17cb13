/*
 * Backs a fragment pager with a list of LazyFragment pages, returning fragments.get(position) for
 * each page and the list size as the count; the int argument is handed to the base adapter
 * unchanged.
 */
package app.feed.ui;

import androidx.fragment.app.FragmentManager;
import pager.BaseFragmentPagerAdapter;

import java.util.List;

import app.match.LazyFragment;

public class HomeTabPagerAdapter extends BaseFragmentPagerAdapter {
    public List<LazyFragment> fragments;

    public HomeTabPagerAdapter(FragmentManager fm, int i, List<LazyFragment> fragments) {
        super(fm, i);
        this.fragments = fragments;
    }

    public LazyFragment getFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
