/*
 * Feeds a report options dialog for a feed comment. Options come from the session cache for report
 * type 7. A pick submits a type 7 report against the comment author, with the comment id as JSON.
 */
package app.match

import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.bean.FeedCommentInfo
import app.dialog.ReportOptionsDialog
import app.res5.UserSession

/**
 * 举报回调
 */
class CommentReportCallback(
    private val owner: FeedCommentsDialog,
    private val commentInfo: FeedCommentInfo
) : ReportOptionsDialog.ReportActionListener {

    override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
        val jsonData = "{\"CommentaryID\":\"${commentInfo.id}\"}"
        val userId = commentInfo.user.id
        CommonHttpUtil.reportSubmitV2(userId, 7, jsonData, selectedOption.id, ReportCallback(owner))
    }

    override fun getReportOptions(): ReportOptionsBeanV2? {
        val reportOptions = UserSession.getInstance().getCachedReportOptions(7)
        // Returns the cache at once, possibly null or empty. A missing cache starts one fetch,
        // guarded and then marked by owner.hasMoreComments, so later calls do not fetch again.
        if ((null==reportOptions || true == reportOptions.options?.isEmpty()) && !owner.hasMoreComments) {

            val callback = CommentReportOptionsCallback(owner)
            CommonHttpUtil.getReportOptionsV2(7, callback)
            owner.hasMoreComments = true
        }
        return reportOptions
    }

}
