/*
 * Opens the album editor for the media item tapped in the chooser, handing over its media type,
 * image file path and video path as intent extras.
 */
package app.callback

import android.content.Intent
import app.guide.MediaCallback
import com.galnovo.main.activity.ChooseMediaActivity
import com.galnovo.main.activity.EditAlbumActivity
import com.galnovo.main.bean.MediaBean

class ChooseMediaListener(private val activity: ChooseMediaActivity) : MediaCallback {
    override fun onMediaSelected(bean: MediaBean, position: Int) {
        val intent = Intent(activity, EditAlbumActivity::class.java)
        intent.putExtra("EditAlbumType", bean.mediaType)
        // A bean without an image file puts a null path under this key.
        intent.putExtra("MediaImage", bean.mImageFile?.absolutePath)
        intent.putExtra("MediaVideo", bean.videoPath)
        activity.startActivity(intent)
    }
}
