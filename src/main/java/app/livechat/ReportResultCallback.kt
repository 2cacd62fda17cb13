/*
 * Shows the outcome of a report request: a fixed success toast for code 0, otherwise the server
 * message, and nothing at all if the activity is gone or finishing.
 */
package app.livechat

import com.galnovo.common.http.NoArrayDataHttpCallback
import app.res4.StringResourceIds
import app.util2.ToastUtil

class ReportResultCallback(val f: BasePlayAndPushFragment) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (f.activity?.isFinishing == false) {
            if (0 == code) {
                ToastUtil.showResource(StringResourceIds.report_success_tips)
            } else {
                ToastUtil.showText(msg)
            }
        }
    }
}
