/*
 * Handles a tapped item in a comment's action menu for one of two hosts, a feed detail screen or a
 * comments dialog. The host, the comment and its list index are fixed at construction, and kind
 * records which constructor ran so onItemClick can cast target back to the right type. In either
 * host, the item id chooses reply, delete (behind a confirmation dialog whose confirm action
 * removes the comment at index) or report (through a report options dialog kept on the host). Any
 * other id does nothing.
 */
package app.callback

import app.dialog.CommonConfirmDialog
import app.dialog.ReportOptionsDialog
import app.match.CommentReportCallback
import app.match.DeleteCommentDialogLambda
import app.match.DismissDialogLambda
import app.match.FeedCommentsDialog
import app.res3.StringIds
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.bean.FeedCommentInfo

class CommentMenuListener : DialogUitl.TaskListener {
    val target: Any
    val commentInfo: FeedCommentInfo
    val index: Int
    // 0: target is a FeedDetailActivity, 1: target is a FeedCommentsDialog
    val kind:Int

    /**
     * Used from the feed detail screen; target must stay a FeedDetailActivity because kind 0 casts
     * it back.
     */
    constructor(
        activity: FeedDetailActivity,
        commentInfo: FeedCommentInfo,
        index: Int
    ) {
        kind = 0
        target = activity
        this.commentInfo = commentInfo
        this.index = index
    }

    /**
     * Used from the comments dialog; kind 1 makes onItemClick take the else branch and cast target
     * to FeedCommentsDialog.
     */
    constructor(dialog: FeedCommentsDialog, commentInfo: FeedCommentInfo, index: Int) {
        kind = 1
        target = dialog
        this.commentInfo = commentInfo
        this.index = index
    }

    /**
     * Menu items are matched by the string resource id of their label, so id must be one of the
     * StringIds values compared below for anything to happen.
     */
    override fun onItemClick(text: String?, id: Int) {
        when (kind) {
            0 -> {
                val activity = target as FeedDetailActivity
                if (id == StringIds.video_comment_reply) {
                    activity.showCommentDialog(commentInfo)
                } else if (id == StringIds.delete) {
                    // Delete asks first: the dismiss action only closes the confirmation, and only
                    // the confirm action deletes the comment at index.
                    val title =
                        activity.getString(StringIds.my_feed_delete_confirm_tips_title)
                    val desc = activity.getString(StringIds.my_feed_delete_confirm_tips_desc)
                    val cancel = activity.getString(StringIds.cancel)
                    val confirm = activity.getString(StringIds.delete)
                    CommonConfirmDialog.newInstance(
                        title,
                        desc,
                        cancel,
                        confirm,
                        DismissDialogAction,
                        DeleteCommentAction(activity, commentInfo, index)
                    )
                        .show(activity.getSupportFragmentManager(), "CommonConfirmDialog")
                } else if (id == StringIds.report) {
                    // Kept on the activity so ReportOptionsCallback can find this same dialog as
                    // reportOptionsNormal and load the comment report options into it once they
                    // arrive.
                    activity.reportOptionsNormal =
                        ReportOptionsDialog.newInstance(
                            CommentReportHandler(activity, commentInfo)
                        )
                    activity.reportOptionsNormal
                        ?.show(activity.getSupportFragmentManager(), "ReportCommentDialog")
                }
            }
            else -> {
                val dialog = target as FeedCommentsDialog
                if (id == StringIds.video_comment_reply) {
                    dialog.showReplyDialog(commentInfo)
                } else if (id == StringIds.delete) {
                    val title = dialog.getString(StringIds.my_feed_delete_confirm_tips_title)
                    val desc = dialog.getString(StringIds.my_feed_delete_confirm_tips_desc)
                    val cancel = dialog.getString(StringIds.cancel)
                    val confirm = dialog.getString(StringIds.delete)
                    // The dialog host builds the confirmation through its properties rather than
                    // newInstance and shows it with the child fragment manager, so it is attached
                    // under the comments dialog.
                    val confirmDialog = CommonConfirmDialog()
                    confirmDialog.title = title
                    confirmDialog.desc = desc
                    confirmDialog.cancelText = cancel
                    confirmDialog.confirmText = confirm
                    confirmDialog.onClose = DismissDialogLambda()
                    confirmDialog.onConfirm = DeleteCommentDialogLambda(dialog, commentInfo, index)
                    confirmDialog.show(dialog.getChildFragmentManager(), "CommonConfirmDialog")
                } else if (id == StringIds.report) {
                    val reportDialog = ReportOptionsDialog()
                    reportDialog.listener = CommentReportCallback(
                        dialog,
                        commentInfo
                    )
                    // The report dialog is kept on the comments dialog in uploadTask, its
                    // counterpart of reportOptionsNormal.
                    dialog.uploadTask = reportDialog
                    reportDialog.show(
                        dialog.getChildFragmentManager(),
                        "ReportCommentDialog"
                    )
                }
            }
        }
    }
}
