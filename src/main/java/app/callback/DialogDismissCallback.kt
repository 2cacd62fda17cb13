/*
 * Handles an HTTP result for the info edit screen: the loading dialog is dismissed on every
 * outcome, and the given action runs first only when the server returns code 0.
 */
package app.callback

import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MyInfoEditActivity

class DialogDismissCallback(val dialog: () -> Unit, val activity: MyInfoEditActivity) : HttpCallback() {

    override fun onError(errMsg: String?) {
        super.onError(errMsg)
        activity.loadingDialog?.dismiss()
    }

    override fun onSuccess(code: Int, msg: String, ss: Array<out String>?) {
        if (code == 0) {
            dialog()
            activity.loadingDialog?.dismiss()
        } else {
            activity.loadingDialog?.dismiss()
        }
    }
}
