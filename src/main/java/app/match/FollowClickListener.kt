/*
 * Handles a debounced tap on the feed-detail follow button: it logs a call event and a click
 * report carrying the author's id, hides the button, then sends the follow request for that user.
 */
package app.match

import android.view.View
import com.galnovo.common.http.CommonHttpUtil
import app.util2.DebouncedClickListener
import app.report.EventTracker
import app.event2.CallEvent
import app.event2.ReportEvent

class FollowClickListener(private val owner: FeedDetailFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        EventTracker.recordEvent(CallEvent(owner.feedInfo?.user?.id, 16))
        val event = ReportEvent("01010380202", null).apply {
            biz_action = "ClickSPM"
            data.put("button_name", "attention")
            // orEmpty keeps the opposite_id key present as an empty string when the feed or its
            // user id is null.
            data.put("opposite_id", owner.feedInfo?.user?.id.orEmpty())
        }
        EventTracker.recordEvent(event)
        owner.followButton.visibility = View.GONE
        CommonHttpUtil.setAttention(owner.feedInfo?.user?.id, NumberAdapter())
    }
}
