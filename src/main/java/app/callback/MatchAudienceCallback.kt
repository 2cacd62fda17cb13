/*
 * Handles the server reply to a match request for MatchAudienceActivity. A failed or empty reply
 * shows the server text, resets the match state and leaves the match. A good reply sends a
 * room-close signal carrying a confirmation message to the matched user, then starts invite
 * polling. Nothing touches the activity once it is finishing.
 */
package app.callback

import app.call.CallSignaling
import com.galnovo.main.activity.MatchAudienceActivity
import app.http.BaseHttpCallback
import message.ChatMessage
import app.util2.ToastUtil

class MatchAudienceCallback : BaseHttpCallback {

    val activity: MatchAudienceActivity

    constructor(activity: MatchAudienceActivity) {
        this.activity = activity
    }

    override fun onSuccess(code: Int, message: String?, data: Array<String>?) {
        if (!activity.isFinishing()) {
            // Success needs code 0 and at least one data entry; any other reply is handled like an
            // error.
            if (code != 0 || data == null || data.isEmpty()) {
                if (message != null) {
                    ToastUtil.show(message)
                }
                activity.resetMatchState()
                activity.exitMatch()
            } else {
                super.onSuccess(code, message, data)
                // callerUid and roomId both come from matchInfo and are passed as null when it is
                // unset.
                val callerUid = activity.matchInfo?.id
                val info = activity.matchInfo
                val chatMessage = ChatMessage(
                    activity.matchInfo?.id,
                    "action:42",
                    "目前在Match界面，调用接口后，发送确认信息（针对于用户已经发送过来接受邀请的信息）",
                )
                CallSignaling.sendMatchRoomClose(callerUid, info?.roomId, chatMessage)
                activity.startInvitePolling()
            }
        }
    }

    override fun onError(error: String?) {
        // super.onError runs even while the activity is finishing; only the UI steps below are
        // skipped.
        super.onError(error)
        if (!activity.isFinishing()) {
            if (error != null) {
                ToastUtil.show(error)
            }
            activity.resetMatchState()
            activity.exitMatch()
        }
    }
}
