/*
 * Applies a successful comment deletion to the open comment dialog. The comment at position is
 * removed from the adapter, and the feed's review_num is lowered by one. A FeedInfoUpdateEvent
 * carrying the feed's current counters is then posted on the default EventBus.
 */
package app.match

import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import app.util2.ToastUtil
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.http.NoArrayDataHttpCallback

class DeleteCommentCallback(val fragment: FeedCommentsDialog, val position: Int, activity: FragmentActivity) : NoArrayDataHttpCallback(activity) {

    override fun onSuccess(code: Int, message: String?, data: String?) {
        if (fragment.activity?.isFinishing == false) {
            if (code == 0) {
                // position must still point at the deleted comment; an earlier removal in the list
                // would shift it.
                fragment.commentAdapter.comments.removeAt(position)
                if (fragment.commentAdapter.comments.size == 0) {
                    // State 2 marks the list as empty.
                    fragment.commentAdapter.loadState = 2
                    fragment.commentAdapter.notifyDataSetChanged()
                } else {
                    fragment.commentAdapter.notifyItemRemoved(position)
                    // Rebinds the rows from position onward after the shift.
                    fragment.commentAdapter.notifyItemRangeChanged(position, fragment.commentAdapter.itemCount)
                }
                val feed = fragment.feedInfo
                feed?.apply {
                    // Decremented without a lower bound, then shown in the dialog and sent in the
                    // event.
                    review_num--
                    fragment.setCommentCount(review_num)
                    EventBus.getDefault().post(FeedInfoUpdateEvent(id, like_num, review_num, gift_num, is_like, user.attention))
                }

            } else if (code != 0 && !message.isNullOrEmpty()) {
                ToastUtil.show(message)
            }
        }
    }
}
