/*
 * Works like the path pager, but for FeedPhotoInfo items. Each page is an ImagePreviewFragment
 * given the item's large URL under ARGS_PATH, and the page count is the size of mItems.
 */
package app.feed.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.match.ImagePreviewFragment
import com.galnovo.main.bean.FeedInfo
import pager.BaseFragmentPagerAdapter

class PhotoPagerAdapter(manager: FragmentManager) : BaseFragmentPagerAdapter(manager) {

    val mItems = arrayListOf<FeedInfo.FeedPhotoInfo>()

    override fun getFragment(position: Int): Fragment {
        // Bundle.putString accepts null, so a missing large URL is stored as null rather than
        // failing here.
        val path = mItems[position].large
        return ImagePreviewFragment().apply {
            arguments = Bundle().apply {
                putString("ARGS_PATH", path)
            }
        }
    }

    override fun getCount(): Int = mItems.size

}
