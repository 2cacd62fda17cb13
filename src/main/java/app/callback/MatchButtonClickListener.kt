/*
 * Click listener for the match screen, where actionType picks the action. 0 follows the matched
 * user, 1 sends a gift using the activity's receivedGiftId and count, and 2 toggles
 * auto-translation. Any other value closes the keyboard and face panel and restores the bottom
 * buttons. All state is read from and written to the activity.
 */
package app.callback

import android.view.View
import app.call.CallSignaling
import app.event2.AnalyticsEvent
import app.event2.ReportEvent
import app.event2.UserBehaviorEvent
import message.ChatMessage
import app.report.EventTracker
import app.http.CallRequestUtil
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.MatchBaseActivity

class MatchButtonClickListener(
        val activity: MatchBaseActivity,
        val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = activity
        when(actionType){

             0 -> {
                 activity.isAttentTipShown = false
                 activity.ivLike.visibility = View.GONE//隐藏like按钮
                 activity.tvTipAttent.visibility = View.GONE//隐藏attent提示
                 // The match is marked as followed locally, then the peer is told over signaling
                 // and the server is told through setAttention.
                 activity.matchInfo?.isattent = 1
                 CallSignaling.sendMatchRoomReady(activity.matchInfo?.id, activity.matchInfo?.roomId, ChatMessage(activity.matchInfo?.id, "action:35", "目前在Match界面，用户点击Like行为。"))
                 CommonHttpUtil.setAttention(activity.matchInfo?.id, null, if (activity.isDeepChat) "deepchat" else "match")
                 val analyticsEvent: AnalyticsEvent = ReportEvent("01010350101", null)
                 analyticsEvent.biz_action = "ClickSPM"
                 analyticsEvent.data["Button_Name"] = "attention"
                 analyticsEvent.data["opposite_id"] = activity.matchInfo?.id ?: ""
                 EventTracker.recordEvent(analyticsEvent)
             }
            1 -> {
                val event = UserBehaviorEvent("01010120701", "", activity.matchInfo?.id, 18)
                EventTracker.recordEvent(event)
                // In deep chat, the session id fills both the second and fourth arguments and the
                // source is "live". Otherwise the match room id fills them and the source is
                // "match".
                CallRequestUtil.sendGift(
                    activity.matchInfo?.id,
                    if (activity.isDeepChat) activity.deepChatSessionId else activity.matchInfo?.roomId,
                    if (activity.isDeepChat) "live" else "match",
                    if (activity.isDeepChat) activity.deepChatSessionId else activity.matchInfo?.roomId,
                    activity.receivedGiftId,
                    activity.receivedGiftCount.toString(),
                    SendGiftCallback(activity)
                )
            }
            2 -> {
                // Both values are negated together, so the icon state and the flag keep whatever
                // relation they already had.
                activity.ivTranslate.isSelected = !activity.ivTranslate.isSelected
                activity.autoTranslate = !activity.autoTranslate
            }
            else -> {
                activity.hideKeyboard()
                activity.hideFacePanel()
                activity.showBottomButtons()
            }
        }
    }

}
