package app.callback

import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MyInfoEditActivity

/**
 * Result of User.SetAuthInfo from the edit-profile screen: success runs onSaved, a failed code or a
 * transport error runs onFailed (a failed code also shows the server message). Nothing runs once the
 * screen is finishing.
 */
class MyInfoAuthCallback(
    private val activity: MyInfoEditActivity,
    private val onSaved: () -> Unit?,
    private val onFailed: () -> Unit?
) : HttpCallback() {

    override fun onError(msg: String?) {
        super.onError(msg)
        if (!activity.isFinishing) {
            onFailed()
        }
    }

    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (activity.isFinishing) {
            return
        }
        if (code == 0) {
            onSaved()
        } else {
            ToastUtil.show(msg)
            onFailed()
        }
    }
}
