/*
 * Shows the outcome of a report request from FeedCommentsDialog: a fixed success message on code
 * 0, otherwise the server's message, and nothing if the activity is gone or finishing.
 */
package app.match

import com.galnovo.common.http.NoArrayDataHttpCallback
import app.res3.StringIds
import app.util2.ToastUtil

//举报回调
class ReportCallback(val fragment: FeedCommentsDialog) :
    NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (fragment.activity?.isFinishing == false) {
            if (code == 0) {
                ToastUtil.showRes(StringIds.report_success_tips)
            } else {
                ToastUtil.show(msg)
            }
        }
    }
}
