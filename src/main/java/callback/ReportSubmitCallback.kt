package callback

import app.res3.StringIds
import app.util2.ToastUtil
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MatchBaseActivity

/**
 * Answer to a report sent from a match screen, as MatchReportSubmitCallback is for MatchBaseFragment: a
 * success toast, or the server's message; nothing once the screen is finishing.
 */
class ReportSubmitCallback(private val activity: MatchBaseActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (!activity.isFinishing) {
            if (code == 0) {
                ToastUtil.showResource(StringIds.report_success_tips)
            } else {
                ToastUtil.showText(msg)
            }
        }
    }
}
