package app.match

import android.view.View

import app.report.EventTracker
import com.galnovo.common.http.CommonHttpUtil
import app.event2.AnalyticsEvent
import app.event2.ReportEvent
import message.ChatMessage
import app.call.CallSignaling

/**
 * 点击操作回调
 * 0喜欢，1收藏
 */
class MatchActionClickListener(private val fragment: MatchV3Fragment, private val action: Int) : View.OnClickListener {

    /**
     * Action 0 likes the current match, 1 toggles follow, and any other value resets the fragment
     * and releases its resources.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The like is one-shot: the flag and both buttons are cleared so it cannot be sent
                // twice.
                fragment.likeAvailable = false
                fragment.likeButton.visibility = View.GONE
                fragment.skipButton.visibility = View.GONE

                fragment.matchInfo?.isattent = 1
                CallSignaling.sendMatchRoomReady(
                    fragment.matchInfo?.id, fragment.matchInfo?.roomId, ChatMessage(
                        fragment.matchInfo?.id, "action:35", "目前在Match界面，用户点击Like行为。")
                )
                // The request tags its source as deepchat or match, depending on the fragment
                // mode.
                CommonHttpUtil.setAttention(fragment.matchInfo?.id, null, if (fragment.isDeepChat) "deepchat" else "match")

                val event: AnalyticsEvent = ReportEvent("01010350101", null)
                event.biz_action = "ClickSPM"
                event.data.put("Button_Name", "attention")
                // A missing match id is reported as an empty string.
                event.data.put("opposite_id", fragment.matchInfo?.id ?: "")
                EventTracker.recordEvent(event)
            }

            1 -> {
                fragment.followButton.apply {
                    isSelected = !isSelected
                }
                // The button selection and isFollowed flip together so they stay in step.
                fragment.isFollowed = !fragment.isFollowed
            }

            else -> {
                fragment.resetState()
                fragment.clearCache()
                fragment.releaseResources()
            }
        }
    }
}
