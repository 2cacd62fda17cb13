/*
 * Handles an upload reply for the language certification fragment. Each outcome first dismisses
 * the owner's dialog, provided the activity is still alive.
 */
package app.match

import app.res3.StringIds
import app.util2.StringResolver
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback

class UploadCallback(private val owner: LanguageCertificationFragment) : HttpCallback() {

    override fun onError(msg: String) {
        super.onError(msg)
        val activity = owner.activity
        if (activity != null && !activity.isFinishing) {
            owner.dialog?.dismiss()
            ToastUtil.show(StringResolver.resolve(StringIds.upload_fail))
        }
    }

    override fun onSuccess(code: Int, msg: String, ss: Array<String>?) {
        val activity = owner.activity
        if (activity != null && !activity.isFinishing) {
            owner.dialog?.dismiss()
            if (code == 0) {
                // Only code 0 reports the owner's index to its step callback; any other code shows
                // the server message as a toast.
                owner.callback?.onStepChanged(owner.getIndex())
            } else {
                ToastUtil.show(msg)
            }
        }
    }
}
