/*
 * Dialog action that closes the dialog, then asks the server to delete this comment;
 * CommentDeleteCallback gets the activity and the list position to act on the reply.
 */
package app.callback

import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.bean.FeedCommentInfo
import app.api.ServerApi
import app.fragment.AppDialogFragment

class DeleteCommentAction(private val activity: FeedDetailActivity, private val commentInfo: FeedCommentInfo, private val position: Int) :
    Function1<AppDialogFragment, Unit> {

    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss();
        ServerApi.deleteFeedCommentary(commentInfo.id, CommentDeleteCallback(activity, position));
    }
}
