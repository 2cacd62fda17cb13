/*
 * Handles the server reply to an album save by closing the activity's progress dialog and, on
 * result code 0, opening the private album screen and closing the editor.
 */
package app.callback

import android.content.Intent
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditAlbumActivity
import com.galnovo.main.activity.PrivateAlbumActivity

class EditAlbumSaveCallback(val activity: EditAlbumActivity) : HttpCallback() {
    override fun onFinish() {
        synchronized(activity) {
            if (!activity.isFinishing) {
                activity.dialog?.dismiss()
            }
            // The dialog reference is cleared even while finishing, so no stale dialog stays on
            // the activity.
            activity.dialog = null
        }
    }

    override fun onSuccess(code: Int, msg: String, info: Array<String>?) {
        if (code == 0) {
            activity.startActivity(Intent(activity, PrivateAlbumActivity::class.java))
            activity.finish()
        }
        // The server message is shown whatever the code, so failures reach the user too.
        ToastUtil.show(msg)
    }

}
