package app.callback

import android.text.TextUtils
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MyInfoEditActivity

/**
 * Answer of one profile field update (User.SetUserInfo): code 0 runs onSuccess; any other code shows the server's
 * message and runs onFailure, as does a failed request. Nothing runs once the screen is finishing.
 */
class UpdateInfoCallback(
    private val activity: MyInfoEditActivity,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?,
) : HttpCallback() {

    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (activity.isFinishing) return
        if (code == 0) {
            onSuccess?.invoke()
        } else {
            if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg)
            onFailure?.invoke()
        }
    }

    override fun onError(error: String?) {
        if (!activity.isFinishing) onFailure?.invoke()
    }
}
