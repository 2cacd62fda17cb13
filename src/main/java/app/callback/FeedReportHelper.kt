/*
 * Supplies report options for a feed to the report dialog and submits the chosen option through
 * the user home activity. The option list is fetched over HTTP at most once, guarded by a flag on
 * the activity.
 */
package app.callback

import app.dialog.ReportOptionsDialog
import app.res5.UserSession
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.UserHomeActivityV3
import com.galnovo.main.bean.FeedInfo

class FeedReportHelper(
        private val activity: UserHomeActivityV3,
        private val feed: FeedInfo
) : ReportOptionsDialog.ReportActionListener {

    public override fun getReportOptions(): ReportOptionsBeanV2? {
        val options = UserSession.getInstance().getReportOptions(6)
        // A cached set counts as usable when its option list is non-empty or null. Only an empty
        // list falls through to the fetch.
        if (options != null && options.options?.isEmpty() != true) {
            return options
        }
        if (!activity.blackReportOptionsLoaded) {
            CommonHttpUtil.getReportOptionsV2(6, UserHomeReportCallback(activity))
            // The flag is set as soon as the request starts, so calls made before the reply
            // arrives do not fetch again. Until then the caller gets the null or empty cached
            // value.
            activity.blackReportOptionsLoaded = true
        }
        return options
    }

    public override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
        val data = "{\"feedId\":\"" + feed.id + "\"}"
        activity.submitReport(6, data, selectedOption)
    }
}
