/*
 * Serves a caller-supplied fragment list to a state-saving pager, mapping each page position
 * straight to the list index and the page count to the list size.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import java.util.ArrayList

import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListPagerAdapter(
    fm: FragmentManager, behavior: Int,
    pagers: ArrayList<Fragment>
) :
    FragmentStatePagerAdapter(fm, behavior) {
    var mFragmentList: ArrayList<Fragment> = pagers

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}
