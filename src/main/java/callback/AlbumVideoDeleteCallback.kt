package callback

import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.AlbumVideoActivity

/**
 * Result of the delete request sent from the page's more menu: the page closes once the item is gone.
 */
class AlbumVideoDeleteCallback(private val activity: AlbumVideoActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        ToastUtil.show(msg)
        if (code == 0) {
            activity.finish()
        }
    }
}
