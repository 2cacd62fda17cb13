/*
 * Shows a toast for a report request's result: the success tip when code is 0, otherwise the
 * server's msg.
 */
package app.match

import app.res3.StringIds
import app.util2.ToastUtil
import com.galnovo.common.http.NoArrayDataHttpCallback

internal class ReportResultCallback(
    private val reportFragment: StoryFragment
) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        val activity = reportFragment.activity
        // Nothing is shown when the activity is null or finishing.
        if (activity?.isFinishing != false) return
        if (code == 0) {
            ToastUtil.showToast(StringIds.report_success_tips)
        } else {
            ToastUtil.showToast(msg)
        }
    }
}
