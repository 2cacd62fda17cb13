/*
 * Fills EditPhotoFragment once the photo list response arrives. On code 0 with non-empty data and
 * a live activity, it parses the JSON into photoInfo and reveals the grid. It then appends any
 * returned photos to the adapter.
 */
package app.match

import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.MyInfoEditPhotoBean
import java.util.ArrayList

class PhotoListCallback(private val fragment: EditPhotoFragment) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, message: String?, data: String?) {
        if (code == 0 && !TextUtils.isEmpty(data)) {
            val activity = fragment.activity
            // This comparison is false both when the activity is finishing and when it is null, so
            // either case skips the update.
            if (activity?.isFinishing == false) {
                fragment.photoInfo = JSON.parseObject(data, MyInfoEditPhotoBean::class.java)
                if (fragment.photoInfo == null)
                    // A null parse result is replaced with an empty bean, so photoInfo is non-null
                    // from here on.
                    fragment.photoInfo = MyInfoEditPhotoBean(null, ArrayList())
                fragment.recyclerView.visibility = View.VISIBLE
                val serverPhotos = fragment.photoInfo?.photos
                if (!serverPhotos.isNullOrEmpty()) {
                    // The photos are appended to what the adapter already holds, such as images
                    // uploaded before this response arrived.
                    fragment.photoAdapter?.photos?.addAll(serverPhotos)
                    fragment.photoAdapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
