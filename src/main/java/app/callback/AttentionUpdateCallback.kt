/*
 * Receives the new follow state for the feed's author: it first posts a FeedInfoUpdateEvent
 * carrying the feed's id, counts, like flag and this value, then, if FeedDetailActivity is not
 * finishing, stores the value on the feed's user and updates the follow button.
 */
package app.callback

import android.view.View
import app.base.ResultCallback
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.main.activity.FeedDetailActivity

class AttentionUpdateCallback(val activity: FeedDetailActivity) : ResultCallback<Int>() {

    override fun onResult(attention: Int) {
        var isAttention = attention;
        val r = activity.feedInfo
        if (r != null) {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                FeedInfoUpdateEvent(
                    r.id,
                    r.like_num,
                    r.review_num,
                    r.gift_num,
                    r.is_like,
                    isAttention
                )
            )
        }
        if (activity.isFinishing()) return;

        activity.feedInfo?.user?.attention = isAttention
        // When isLoggedIn is true the button is hidden outright; otherwise 1 hides it, 0 attaches
        // FeedDetailUserClickListener, and any other value leaves the button as it is.
        if (activity.isLoggedIn) {
            activity.followButton.visibility = View.GONE
        }else{
            if(activity.feedInfo?.user?.attention == 1){
                activity.followButton.visibility = View.GONE
            }else if(activity.feedInfo?.user?.attention == 0){
                activity.followButton.setOnClickListener(FeedDetailUserClickListener(activity))
            }

        }
    }

}
