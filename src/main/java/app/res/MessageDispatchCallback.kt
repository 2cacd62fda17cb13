package app.res

import android.os.Handler
import android.os.Message
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.bean.ChatV2AudienceParam

class MessageDispatchCallback(private val context: IncomingCallNotifier) : Handler.Callback {
    // Cancels the notification and ringtone when the message names the pending call's room
    override fun handleMessage(msg: Message): Boolean {
        val context = this.context
        val currentRoomParam = context.roomParam
        if (currentRoomParam != null) {
            var receivedRoomId = ""
            // Only anchor or audience params are matched; any other type, or a different room id,
            // leaves the notification and ringtone untouched.
            if (currentRoomParam is ChatV2AnchorParam && currentRoomParam.roomId == msg.data?.getString("CALL_ROOM_ID", "")) {
                receivedRoomId = currentRoomParam.roomId ?: ""
            } else if (currentRoomParam !is ChatV2AudienceParam || currentRoomParam.roomId != msg.data?.getString("CALL_ROOM_ID", "")) {
                return false
            } else {
                receivedRoomId = currentRoomParam.roomId ?: ""
            }
            context.cancelNotification(receivedRoomId)
            context.roomParam = null
            context.stopRingtone()
        }
        // Always false, so the Handler still runs its own handleMessage after this.
        return false
    }
}
