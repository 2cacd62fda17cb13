/*
 * Feeds a ViewPager from a caller-supplied list, one page per fragment in list order. The list is
 * stored by reference, not copied, so later changes to it change what getCount and getItem report.
 */
package garrimex.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import androidx.fragment.app.FragmentPagerAdapter;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position must be between 0 and fragments.size() − 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
