/*
 * Applies a posted feed comment to FeedCommentsDialog. On success, it clears and dismisses the
 * input and puts the returned comment at the top of the list. It then raises the feed's review
 * count by one and posts the updated counts on EventBus. It also shows a guide toast the first
 * time a user comments. A failure with a message shows that message instead.
 */
package app.match

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FeedCommentInfo
import org.greenrobot.eventbus.EventBus
import app.res3.StringIds
import app.util2.AppPrefs
import app.util2.ToastUtil
import app.prefs.BoolPrefsUtil

class PostCommentCallback(private val fragment: FeedCommentsDialog, activity: FragmentActivity) : NoArrayDataHttpCallback(activity) {
    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (false == fragment.activity?.isFinishing) {
            // Success needs both code 0 and a non-empty body, because the new comment is read from
            // its review field; code 0 with an empty body does nothing.
            if (code == 0 && false == TextUtils.isEmpty(response)) {
                // The draft is cleared in the dialog and in the input field before the input
                // dialog is dismissed.
                fragment.refreshCommentContent("")
                if (fragment.commentInputDialog != null) {
                    fragment.commentInputDialog!!.editText.setText("")
                }
                if (fragment.commentInputDialog != null) {
                    fragment.commentInputDialog!!.dismissAllowingStateLoss()
                }

                val result: JSONObject = JSON.parseObject(response)
                val info = result.getObject("review", FeedCommentInfo::class.java)
                // Index 0 puts the new comment first; notifyDataSetChanged below then redraws the
                // whole list.
                fragment.commentAdapter.comments.add(0, info)
                // Only a loadState of 2 moves to 3; any other state is left unchanged.
                if (2 == fragment.commentAdapter.loadState) {
                    fragment.commentAdapter.loadState = 3
                }
                fragment.commentAdapter.notifyDataSetChanged()
                if (fragment.feedInfo != null) {
                    // For example, a review_num of 4 becomes 5, and that 5 is both shown as the
                    // comment count and sent in the event.
                    fragment.feedInfo!!.setReview_num(fragment.feedInfo!!.getReview_num().plus(1))
                    fragment.setCommentCount(fragment.feedInfo!!.getReview_num())
                    // The event carries the feed id with its current like, review and gift counts,
                    // like state and author attention, for subscribers that show this feed.
                    EventBus.getDefault().post(
                        FeedInfoUpdateEvent(
                            fragment.feedInfo!!.getId(),
                            fragment.feedInfo!!.getLike_num(),
                            fragment.feedInfo!!.getReview_num(),
                            fragment.feedInfo!!.getGift_num(),
                            fragment.feedInfo!!.getIs_like(),
                            fragment.feedInfo!!.getUser().getAttention(),
                        )
                    )
                }

                if (true == fragment.firstTimeComment) {
                    ToastUtil.showResource(StringIds.feed_after_comment_guide)
                    fragment.firstTimeComment = false
                    // Storing false under first_time_comment_feed, along with the in-memory flag,
                    // records that the guide toast has already been shown.
                    BoolPrefsUtil.save(AppPrefs.getInstance().preferences, "first_time_comment_feed", false)
                }
            } else if (code != 0 && false == TextUtils.isEmpty(msg)) {
                ToastUtil.showText(msg)
            }
        }
    }
}
