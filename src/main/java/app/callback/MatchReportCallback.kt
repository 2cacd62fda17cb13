/*
 * Fetches report options for the match screen. On code 0 it caches them under type 8 and reloads
 * the report dialog if it is attached. In onFinish it clears hasRequestedReportOptions after the
 * base handling.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MatchBaseActivity
import app.res5.UserSession

class MatchReportCallback(private val activity: MatchBaseActivity) : NoArrayDataHttpCallback() {

    override fun onSuccess(i: Int, s: String?, s1: String?) {
        if (i == 0) {
            val options = JSON.parseObject(s1, ReportOptionsBeanV2::class.java)
            UserSession.getInstance().cacheReportOptions(8, options)
            // The cache is filled even while the activity is finishing; only the dialog refresh
            // needs it alive and attached.
            if (!activity.isFinishing && activity.reportDialog?.isAdded == true) {
                activity.reportDialog?.loadOptions()
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        activity.hasRequestedReportOptions = false
    }
}
