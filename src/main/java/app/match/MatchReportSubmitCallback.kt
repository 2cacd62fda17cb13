/*
 * Shows a report submission's outcome as a toast: a fixed success string for code 0, otherwise the
 * server's message, and nothing once the activity is finishing or detached.
 */
package app.match

import com.galnovo.common.http.NoArrayDataHttpCallback
import app.res3.StringIds
import app.util2.ToastUtil

class MatchReportSubmitCallback(private val fragment: MatchBaseFragment) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (false == fragment.activity?.isFinishing) {
            if (code == 0) {
                ToastUtil.showResource(StringIds.report_success_tips)
            } else {
                ToastUtil.showText(msg)
            }
        }
    }
}
