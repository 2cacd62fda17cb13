/*
 * Opens the full-screen photo pager for the photo tapped in the edit fragment. It copies each
 * adapter photo's url, or an empty string when the photo is null, into the large field of a
 * FeedPhotoInfo, and passes the tapped index.
 */
package app.match

import android.content.Intent
import android.os.Bundle
import com.galnovo.main.activity.FeedPhotoPagersActivity
import com.galnovo.main.bean.FeedInfo

class PhotoPagerLauncher(private val owner: PhotoEditFragment) : (Int) -> Unit {
    override fun invoke(clickPos: Int) {
        // Returns without launching anything if either the adapter or its photo list is missing.
        val adp = owner.photoAdapter ?: return
        val list = adp.photos ?: return
        val intent = Intent(owner.activity, FeedPhotoPagersActivity::class.java)
        val bundle = Bundle()
        val urls = ArrayList<FeedInfo.FeedPhotoInfo>()
        for (p in list) {
            val info = FeedInfo.FeedPhotoInfo()
            info.large = p?.url ?: ""
            urls.add(info)
        }
        bundle.putParcelableArrayList("BUNDLE_PHOTO_URLS", urls)
        bundle.putInt("BUNDLE_CURRENT_POSITION", clickPos)
        intent.putExtras(bundle)
        owner.startActivity(intent)
    }
}
