package callback

import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.AlbumDetailActivity

/**
 * Result of the delete request sent from the page's more menu: the page closes once the item is gone.
 */
class AlbumDetailDeleteCallback(private val activity: AlbumDetailActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        ToastUtil.show(msg)
        if (code == 0) {
            activity.finish()
        }
    }
}
