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
 * 0喜欢，1翻译，其他收起键盘
 */
class MatchActionClickListener(private val fragment: MatchBaseFragment, private val action: Int) : View.OnClickListener {

    /**
     * Action 0 likes the current match, 1 toggles auto-translate, and any other value hides the keyboard
     * and face panel and shows the bottom buttons again.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The like is one-shot: the flag and both buttons are cleared so it cannot be sent
                // twice.
                fragment.showAttentTip = false
                fragment.ivLike.visibility = View.GONE
                fragment.tvTipAttent.visibility = View.GONE

                fragment.matchInfo?.isattent = 1
                CallSignaling.sendMatchRoomReady(
                    fragment.matchInfo?.id, fragment.matchInfo?.roomId, ChatMessage(
                        fragment.matchInfo?.id, "action:35", "目前在Match界面，用户点击Like行为。")
                )
                // The request tags its source as deepchat or match, depending on the fragment
                // mode.
                CommonHttpUtil.setAttention(fragment.matchInfo?.id, null, if (fragment.isLiveChat) "deepchat" else "match")

                val event: AnalyticsEvent = ReportEvent("01010350101", null)
                event.biz_action = "ClickSPM"
                event.data.put("Button_Name", "attention")
                // A missing match id is reported as an empty string.
                event.data.put("opposite_id", fragment.matchInfo?.id ?: "")
                EventTracker.recordEvent(event)
            }

            1 -> {
                fragment.ivTranslate.apply {
                    isSelected = !isSelected
                }
                // The button selection and autoTranslate flip together so they stay in step.
                fragment.autoTranslate = !fragment.autoTranslate
            }

            else -> {
                fragment.hideKeyboard()
                fragment.hideFace()
                fragment.showBottomButtons()
            }
        }
    }
}
