/*
 * Handles the reply to saving an album on the edit screen. onFinish always dismisses the dialog. A
 * zero code closes the screen and opens the private album list.
 */
package app.callback

import android.content.Intent
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditAlbumActivity
import com.galnovo.main.activity.PrivateAlbumActivity

/**
 * description :相册上传回调
 */
class AlbumSaveCallback(private val activity: EditAlbumActivity) : HttpCallback() {
    override fun onFinish() {
        activity.dismissDialog()
    }

    /**
     * Only code 0 navigates, but the server message is toasted for every code, success or failure.
     */
    override fun onSuccess(code: Int, msg: String, info: Array<out String>?) {
        if (code == 0) {
            activity.finish()
            activity.startActivity(
                Intent(
                    activity,
                    PrivateAlbumActivity::class.java
                )
            )
        }
        ToastUtil.show(msg)
    }
}
