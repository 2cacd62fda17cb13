/*
 * Supplies the option list for a report dialog about a feed item and submits the chosen option,
 * both using report type 6. Options are read from the UserSession cache, and a network fetch
 * through ReportOptionsCallback is started at most once while presenter.hasMore is false.
 */
package app.match

import app.dialog.ReportOptionsDialog
import app.res5.UserSession
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.bean.FeedInfo

class ReportOptionsHandler(
    private val presenter: StoryFragment,
    private val feedInfo: FeedInfo
) : ReportOptionsDialog.ReportActionListener {
    override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
        // The extra is JSON built by concatenation; for example, feed id 42 gives {"feedId":"42"}.
        val extra = "{\"feedId\":\"" + feedInfo.id + "\"}"
        CommonHttpUtil.reportSubmitV2(
            feedInfo.user.id, 6,
            extra, selectedOption.id, ReportResultCallback(presenter)
        )
    }

    override fun getReportOptions(): ReportOptionsBeanV2? {
            val reportOptionsV2 =
                UserSession.getInstance().getReportOptions(
                    6
                )
            // A null options list also passes, since null != true; only a non-null empty list
            // falls through.
            if (reportOptionsV2 != null && reportOptionsV2.options?.isEmpty() != true) {
                return reportOptionsV2
            }
            // hasMore is set right after the request starts, so later calls skip a second fetch
            // and return the cached value, possibly null.
            if (!presenter.hasMore) {
                CommonHttpUtil.getReportOptionsV2(
                    6,
                    ReportOptionsCallback(presenter)
                )
                presenter.hasMore = true
            }
            return reportOptionsV2
        }
}
