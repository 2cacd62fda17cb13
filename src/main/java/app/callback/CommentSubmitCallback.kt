/*
 * Handles the server reply after a comment is posted on a feed. On success it clears and closes
 * the comment dialog and parses the reply's "review" object into a FeedCommentInfo placed at the
 * top of the adapter. It then raises the feed's review count on screen and broadcasts it through
 * EventBus. A first-comment guide toast is shown when the activity's flag is set, and the flag is
 * then cleared both in memory and in prefs.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.bean.FeedCommentInfo
import app.prefs.BoolPrefsUtil
import app.res3.StringIds
import app.util2.AppPrefs
import app.util2.ToastUtil

/** 发表评论成功回调：更新评论列表 + 关闭对话框 + 刷新评论数。 */
internal class CommentSubmitCallback(private val activity: FeedDetailActivity) : NoArrayDataHttpCallback(activity) {
    override fun onSuccess(code: Int, msg: String?, cmd: String?) {
        // Nothing is touched once the activity is finishing.
        if (!activity.isFinishing) {
            // A failure code or an empty body ends here. The toast appears only for a non-zero
            // code with a message, so a code 0 with an empty body is silent.
            if (code != 0 || TextUtils.isEmpty(cmd)) {
                if (code != 0 && !TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(msg)
                    return
                }
                return
            }
            FeedDetailActivity.refreshCommentText(activity, "")
            activity.commentDialog?.editText?.setText("")
            activity.commentDialog?.dismissAllowingStateLoss()
            val comment = JSON.parseObject(cmd).getObject("review", FeedCommentInfo::class.java)
            val adapter = activity.commentAdapter
            adapter.comments.add(0, comment)
            // A loadState of 2 is switched to 3 before the refresh; any other state is left alone.
            if (2 == adapter.loadState) {
                adapter.loadState = 3
            }
            adapter.notifyDataSetChanged()
            val activity = activity
            val feedInfo = activity.feedInfo
            if (feedInfo != null) {
                // For example, a review_num of 4 becomes 5, is shown on screen and is carried in
                // FeedInfoUpdateEvent together with the feed's like, gift, like-flag and author
                // attention values.
                feedInfo.review_num = feedInfo.review_num + 1
                FeedDetailActivity.updateCommentCount(activity, feedInfo.review_num)
                org.greenrobot.eventbus.EventBus.getDefault().post(FeedInfoUpdateEvent(feedInfo.id, feedInfo.like_num, feedInfo.review_num, feedInfo.gift_num, feedInfo.is_like, feedInfo.user.attention))
            }
            if (this.activity.firstTimeComment) {
                ToastUtil.show(StringIds.feed_after_comment_guide)
                this.activity.firstTimeComment = false
                BoolPrefsUtil.putBoolean(AppPrefs.getInstance().prefs, "first_time_comment_feed", false)
            }
        }
    }
}
