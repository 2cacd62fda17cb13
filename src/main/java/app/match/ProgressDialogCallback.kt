/*
 * Finishes a request made while the owner fragment shows its progress dialog. If the activity is
 * still running, the dialog is dismissed on both error and success. The success lambda runs only
 * for code 0, and a non-empty error or failure message is shown as a toast.
 */
package app.match

import android.text.TextUtils
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback

class ProgressDialogCallback(private val owner: PhotoEditFragment, private val onSuccessCallback: () -> Unit) : HttpCallback() {

    override fun onError(msg: String?) {
        super.onError(msg)
        if (owner.activity?.isFinishing == false) {
            owner.dialog?.dismiss()
            if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg)
        }

    }

    override fun onSuccess(code: Int, msg: String, info: Array<String>?) {
        if (owner.activity?.isFinishing == false) {
            if (code == 0) {
                onSuccessCallback.invoke()
                owner.dialog?.dismiss()
            } else {
                owner.dialog?.dismiss()
                if (!TextUtils.isEmpty(msg)) ToastUtil.show(msg)
            }
        }

    }
}
