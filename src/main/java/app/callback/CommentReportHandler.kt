/*
 * Supplies report options for a feed comment to a ReportOptionsDialog and submits the option the
 * user picks. Options are read from the UserSession cache under type 7. A missing or empty list
 * starts a reload through FeedDetailActivity.loadReportOptions, but the current value is still
 * returned, so the dialog can receive null.
 */
package app.callback

import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.bean.FeedCommentInfo
import app.dialog.ReportOptionsDialog
import app.res5.UserSession

class CommentReportHandler(private val activity: FeedDetailActivity, private val comment: FeedCommentInfo) :
    ReportOptionsDialog.ReportActionListener {
    override fun getReportOptions(): ReportOptionsBeanV2? {
        val result = UserSession.getInstance().getReportOptionsByType(7)
        if (result == null || result.options?.isEmpty() == true) {
            FeedDetailActivity.loadReportOptions(activity, true)
        }
        return result
    }

    override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
        // The comment is sent as JSON, e.g. {"CommentaryID":"42"} for id 42, while the report
        // itself names the comment's author.
        var ct: String = "{\"CommentaryID\":\"${comment.id}\"}"
        CommonHttpUtil.reportSubmitV2(
            comment.user.id, 7, ct, selectedOption.id, FeedDetailReportCallback(activity)
        )
    }
}
