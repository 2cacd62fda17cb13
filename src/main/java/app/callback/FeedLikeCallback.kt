/*
 * Applies a successful like to the feed detail screen: the count goes up by one, the feed is
 * marked liked, the icon and number update, and an event carrying the new counts lets other
 * screens sync. A non-zero code shows the server message if there is one. Nothing changes while
 * the activity is finishing, and the guide flag is cleared when the request ends.
 */
package app.callback

import android.text.TextUtils
import app.util2.ToastUtil
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedDetailActivity

class FeedLikeCallback(val activity: FeedDetailActivity) : NoArrayDataHttpCallback() {

    override fun onFinish() {
        super.onFinish()
        activity.hasShownGuide = false
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (!activity.isFinishing) {
            if (code == 0) {
                val feedInfo = activity.feedInfo
                if (feedInfo != null) {
                    feedInfo.like_num += 1
                    feedInfo.is_like = 1
                    activity.likeIcon.isSelected = true
                    activity.likeNumberView.text = "${feedInfo.like_num}"
                    org.greenrobot.eventbus.EventBus.getDefault().post(FeedInfoUpdateEvent(feedInfo.id, feedInfo.like_num, feedInfo.review_num, feedInfo.gift_num, feedInfo.is_like, feedInfo.user.attention))
                }
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.show(msg!!)
                }
            }
        }
    }
}
