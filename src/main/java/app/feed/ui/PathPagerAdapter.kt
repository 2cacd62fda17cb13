/*
 * Pages through image paths held in mItems. Each position gets a new ImagePreviewFragment carrying
 * its path under ARGS_PATH, and the page count follows the list size.
 */
package app.feed.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.match.ImagePreviewFragment
import pager.BaseFragmentPagerAdapter

class PathPagerAdapter(manager: FragmentManager) : BaseFragmentPagerAdapter(manager) {
    val mItems = arrayListOf<String>()
    override fun getFragment(position: Int): Fragment {
        val path = mItems[position]
        return ImagePreviewFragment().apply {
            arguments = Bundle().apply {
                putString("ARGS_PATH", path)
            }
        }
    }

    override fun getCount(): Int = mItems.size
}
