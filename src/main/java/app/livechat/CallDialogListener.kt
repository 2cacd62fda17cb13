/*
 * Responds to dialog input and ignores the typed text. Type 0 shows a fixed quality tip. Any other
 * type shows the fragment's chatTopic, first recording a chat event for the other user when the
 * free trial has started.
 */
package app.livechat

import android.app.Dialog
import app.event2.ChatEvent
import app.report.EventTracker
import com.galnovo.common.utils.DialogUitl

class CallDialogListener(private val fragment: AudiencePlayAndPushFragment, private val type: Int) : DialogUitl.app_util_livechat_IDialogInput {
    override fun onInput(dialog: Dialog?, input: String?) {
        when (type) {
            0 -> {
                fragment.showQualityTip("用户端，按返回键退出通话")
            }
            else -> {
                if (fragment.freeTrialStarted) {
                    EventTracker.recordEvent(ChatEvent("01010000000", fragment.oppositeUid, 25))
                }
                fragment.showQualityTip(fragment.chatTopic)
            }
        }
    }
}
