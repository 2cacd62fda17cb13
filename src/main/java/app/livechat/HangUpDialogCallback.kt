/*
 * Confirms a hang-up by passing a quality-tip text to the owner.
 */
package app.livechat

import android.app.Dialog
import com.galnovo.common.utils.DialogUitl

class HangUpDialogCallback(
    private val owner: ChatV2AnchorPlayAndPushFragment,
    private val modeOrdinal: Int
) : DialogUitl.ConfirmCallback {

    override fun onConfirmClick(dialog: Dialog?, inputText: String?) {
        // Mode 0 passes a fixed end-of-call text; any other mode passes the owner's chatTopic.
        when (modeOrdinal) {
            0 -> owner.showQualityTip("主播端 用户点击返回按钮，结束通话")
            else -> owner.showQualityTip(owner.chatTopic)
        }
    }
}
