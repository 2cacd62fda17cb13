package app.res

import android.os.Handler
import android.os.Message
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.bean.ChatV2AudienceParam
import com.aliyun.player.AliPlayer
import com.aliyun.player.source.UrlSource
import app.match.MatchAudienceFragment2
import com.galnovo.main.activity.MatchAudienceActivity

class MessageDispatchCallback private constructor(private val kind: Int, private val target: Any) : Handler.Callback {
    constructor(context: IncomingCallNotifier) : this(0, context)

    constructor(activity: MatchAudienceActivity) : this(1, activity)

    constructor(fragment: MatchAudienceFragment2) : this(2, fragment)

    // Kind 0 cancels the notification and ringtone when the message names the pending call's room.
    // Kinds 1 and 2 get message 0 two seconds after a match starts loading, and start the peer's video.
    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            1 -> {
                val activity = target as MatchAudienceActivity
                if (msg.what == 0) playVideo(activity.player, activity.matchInfo?.video_url)
                return false
            }
            2 -> {
                val fragment = target as MatchAudienceFragment2
                if (msg.what == 0) playVideo(fragment.player, fragment.matchInfo?.video_url)
                return false
            }
        }
        val context = this.target as IncomingCallNotifier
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

    // The player is built with auto-play on, so it starts once prepared. A match without a video url
    // plays nothing.
    private fun playVideo(player: AliPlayer?, videoUrl: String?) {
        if (player == null || videoUrl.isNullOrEmpty()) return
        player.setDataSource(UrlSource().apply { uri = videoUrl })
        player.prepare()
    }
}
