package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.d_2

import java.util.ArrayList

import r0.k_2

class FragmentListPagerAdapter(
    fm: d_2, behavior: Int,
    pagers: ArrayList<Fragment>
) :
    k_2(fm, behavior) {
    /**
     * Keeps the given list itself, so later edits to it change what getCount reports.
     */
    var mFragmentList: ArrayList<Fragment> = pagers

    override fun a(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}
