/*
 * Creates one ImagePreviewFragment2 per entry in photoUris and passes that entry's uri as a string
 * under the "ARGS_PATH" argument.
 */
package app.feed.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.match.ImagePreviewFragment2
import com.galnovo.main.bean.FeedPublishItemData
import androidx.fragment.app.FragmentStatePagerAdapter

class PreviewPhotoPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {
    /**
     * Callers fill this list; getCount reads its size and getItem indexes it by page.
     */
    val photoUris: ArrayList<FeedPublishItemData> = ArrayList<FeedPublishItemData>()

    override fun getItem(i: Int): Fragment {
        val imagePath: String = photoUris.get(i).uri.toString()
        val fragment: Fragment = ImagePreviewFragment2()
        val bundle = Bundle()
        bundle.putString("ARGS_PATH", imagePath)
        fragment.arguments = bundle
        // A new fragment is built on each call, and FragmentStatePagerAdapter saves and restores
        // the state of pages it removes.
        return fragment
    }

    override fun getCount(): Int {
        return photoUris.size
    }
}
