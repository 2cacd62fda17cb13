/*
 * Routes taps on a feed comment row. A tap on the row opens the reply dialog for that comment, a
 * tap on the avatar opens the commenter's home page, and the more button shows a menu whose choice
 * is handled by CommentMenuListener with the same comment and position.
 */
package app.callback

import app.feed.ui.FeedCommentAdapter
import app.res5.UserSession
import app.util2.RouteNavigator
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.bean.FeedCommentInfo
import app.res3.StringIds

/** 动态详情评论列表项点击回调。 */
internal class FeedCommentListener(private val activity: FeedDetailActivity) : FeedCommentAdapter.OnCommentItemClickListener {
    override fun onCommentClick(bean: FeedCommentInfo, position: Int) {
        activity.showCommentDialog(bean)
    }

    override fun onMoreClick(bean: FeedCommentInfo, position: Int) {
        val activity = activity
        DialogUitl.showItemsDialog(
            activity, if (UserSession.getInstance().getUid() == bean.user.id) {
                arrayOf(StringIds.video_comment_reply, StringIds.delete)
            } else if (activity.isSelfFeed) {
                arrayOf(StringIds.video_comment_reply, StringIds.delete, StringIds.report)
            } else {
                arrayOf(StringIds.video_comment_reply, StringIds.report)
            }, true, CommentMenuListener(activity, bean, position)
        )
    }

    override fun onAvatarClick(bean: FeedCommentInfo, position: Int) {
        RouteNavigator.openUserHome(bean.user.id, false, "FeedDetailActivity")
    }
}
