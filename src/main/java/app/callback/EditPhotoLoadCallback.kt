/*
 * Fills the photo-editing screen from the server reply. It acts only for code 0, a non-empty body
 * and an activity that is not finishing. It parses the body into the activity's bean, shows the
 * container, loads the avatar thumbnail and adds any returned photos to the adapter.
 */
package app.callback

import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.EditMyPhotoActivity
import com.galnovo.main.bean.MyInfoEditPhotoBean
import image.glide.ImageLoader2
import app.res3.DrawableIds
import java.util.ArrayList

class EditPhotoLoadCallback(private val activity: EditMyPhotoActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (code == 0 && !TextUtils.isEmpty(info) && !activity.isFinishing) {
            activity.editPhotoBean = JSON.parseObject(info, MyInfoEditPhotoBean::class.java)
            // A null parse falls back to a bean with no thumb and an empty photo list.
            if (activity.editPhotoBean == null) {
                activity.editPhotoBean = MyInfoEditPhotoBean(null, ArrayList())
            }
            activity.container.visibility = View.VISIBLE
            ImageLoader2.loadWithPlaceholder(activity, activity.editPhotoBean?.thumb?.url, DrawableIds.image_place_holder_big, activity.avatarView)
            activity.updateAvatarStatus()
            val photos = activity.editPhotoBean?.photos
            if (photos != null && photos.isNotEmpty()) {
                // Photos are appended rather than replacing what is there, so existing adapter
                // items stay.
                activity.photoAdapter.photos.addAll(photos)
                activity.photoAdapter.notifyDataSetChanged()
            }
        }
    }
}
