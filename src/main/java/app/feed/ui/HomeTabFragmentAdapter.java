/*
 * Backs a fragment pager with a list of LazyFragment pages: page i is fragments.get(i), the page
 * count is the list size, and the int argument goes to the base adapter unchanged.
 */
package app.feed.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.match.LazyFragment;
import pager.BaseFragmentPagerAdapter;

public class HomeTabFragmentAdapter extends BaseFragmentPagerAdapter {
    public List<LazyFragment> fragments;

    @Override
    public Fragment getFragment(int i) {
        return this.fragments.get(i);
    }

    public HomeTabFragmentAdapter(FragmentManager fm, int i, List<LazyFragment> fragments) {
        super(fm, i);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
