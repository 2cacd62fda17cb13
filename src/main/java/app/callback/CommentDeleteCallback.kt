/*
 * Handles the server reply to deleting one comment on the feed detail screen. On code 0 it removes
 * the comment at the stored position, refreshes the list, lowers the feed's review count and
 * broadcasts the updated counts. Any other code shows the server message when there is one.
 */
package app.callback

import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import app.util2.ToastUtil
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedDetailActivity

class CommentDeleteCallback(
    private val activity: FeedDetailActivity,
    private val position: Int
) : NoArrayDataHttpCallback(activity) {

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        // No list or count update happens once the activity is finishing.
        if (activity.isFinishing) return
        if (code == 0) {
            // The position is the one given when the callback was built, so it must still match
            // the adapter's list.
            activity.commentAdapter.comments.removeAt(position)
            if (activity.commentAdapter.comments.size == 0) {
                // no comments left
                activity.commentAdapter.loadState = 2
                activity.commentAdapter.notifyDataSetChanged()
            } else {
                activity.commentAdapter.notifyItemRemoved(position)
                // Items from the removed position onward are rebound so the positions they hold
                // follow the shortened list.
                activity.commentAdapter.notifyItemRangeChanged(
                    position, activity.commentAdapter.itemCount
                )
            }
            activity.feedInfo?.let { feed ->
                feed.review_num -= 1
                FeedDetailActivity.updateCommentCount(activity, feed.review_num)
                // Listeners get every count plus the like and follow state, not only the new
                // review count.
                EventBus.getDefault().post(
                    FeedInfoUpdateEvent(
                        feed.id, feed.like_num, feed.review_num,
                        feed.gift_num, feed.is_like, feed.user.attention
                    )
                )
            }
        } else if (code != 0 && !TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg)
        }
    }
}
