/*
 * Confirm action for deleting a comment: closes the dialog, then asks the server to delete the
 * comment. DeleteCommentCallback gets the owner, the list position and the owner's activity, and
 * requireActivity throws if the owner is detached.
 */
package app.match

import com.galnovo.main.bean.FeedCommentInfo
import app.fragment.AppDialogFragment
import app.api.ServerApi

/**
 * 删除评论
 */
class DeleteCommentDialogLambda(
    private val owner: FeedCommentsDialog,
    private val commentInfo: FeedCommentInfo,
    private val position: Int) : (AppDialogFragment) -> Unit {

    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
        ServerApi.deleteFeedCommentary(commentInfo.id, DeleteCommentCallback(owner, position, owner.requireActivity()))
    }

}
