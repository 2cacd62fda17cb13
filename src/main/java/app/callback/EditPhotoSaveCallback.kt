/*
 * Handles the reply to the photo edit save request. While the activity is not finishing, it closes
 * the loading dialog and toasts any non-empty error or message. The success action runs only on
 * code 0.
 */
package app.callback

import android.text.TextUtils
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.EditMyPhotoActivity

class EditPhotoSaveCallback(private val activity: EditMyPhotoActivity, private val onSuccessAction: () -> Unit) : HttpCallback() {

    override fun onError(error: String?) {
        super.onError(error)
        if (!activity.isFinishing) {
            activity.loadingDialog?.dismiss()
            if (!TextUtils.isEmpty(error)) {
                ToastUtil.show(error)
            }
        }
    }

    override fun onSuccess(code: Int, msg: String, array: Array<out String>?) {
        if (!activity.isFinishing) {
            // On success the action runs before the loading dialog closes.
            if (code == 0) {
                onSuccessAction()
                activity.loadingDialog?.dismiss()
            } else {
                activity.loadingDialog?.dismiss()
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg)
                }
            }
        }
    }
}
