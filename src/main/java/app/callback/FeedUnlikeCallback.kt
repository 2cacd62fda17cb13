/*
 * Applies a successful unlike to the feed detail screen. It lowers the cached like count, clears
 * the like flag and icon, updates the count label and broadcasts the new counters over EventBus. A
 * failure code that carries a message shows a toast instead.
 */
package app.callback

import android.text.TextUtils
import org.greenrobot.eventbus.EventBus
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedDetailActivity
import app.util2.ToastUtil

class FeedUnlikeCallback(private val activity: FeedDetailActivity) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        // This runs after every request, whether it succeeded or failed, and resets the guide
        // flag.
        activity.hasShownGuide = false
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (!activity.isFinishing) {
            if (code == 0) {
                val feedInfo = activity.feedInfo
                if (feedInfo != null) {
                    feedInfo.like_num = feedInfo.like_num - 1
                    feedInfo.is_like = 0
                    activity.likeIcon.isSelected = false
                    // A count of zero or less shows an empty label. For example, 1 like minus one
                    // gives 0 and blank text.
                    activity.likeNumberView.text = if (feedInfo.like_num > 0) feedInfo.like_num.toString() else ""
                    EventBus.getDefault().post(FeedInfoUpdateEvent(feedInfo.id, feedInfo.like_num, feedInfo.review_num, feedInfo.gift_num, feedInfo.is_like, feedInfo.user.attention))
                }
            } else if (!TextUtils.isEmpty(msg)) {
                ToastUtil.show(msg)
            }
        }
    }
}
