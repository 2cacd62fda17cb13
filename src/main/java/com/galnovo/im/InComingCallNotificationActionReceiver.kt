/*
 * Handles a tap on an incoming-call notification by checking the room parameter stored in the
 * intent against the pending one held by IncomingCallNotifier. The two must be the same anchor or
 * audience type and have the same roomId, or nothing happens. When the main activity is visible,
 * the chat page opens directly; otherwise MainActivity is launched with the parameter and a type
 * code, 2 for anchor and 1 for audience. The pending parameter is cleared once the call is routed
 * and left alone when the notification does not match.
 */
package com.galnovo.im

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.res.IncomingCallNotifier
import app.res5.UserSession
import app.util2.RouteNavigator
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.bean.ChatV2AudienceParam
import router.ArouterNavigator

class InComingCallNotificationActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val date = intent?.getParcelableExtra<Parcelable?>("CALL_NOTIFICATION_DATE")
        val type = IncomingCallNotifier.getInstance().roomParam

        // A missing extra or no pending call means the tap does nothing.
        if (date != null && type != null) {
            if (type is ChatV2AnchorParam) {
                // A different roomId means this notification belongs to a call that is no longer
                // pending, so it is ignored.
                if (date !is ChatV2AnchorParam || date.roomId != type.roomId) {
                    return
                }
                if (UserSession.getInstance().isMainActivityVisible) {
                    RouteNavigator.openChatAnchor(date)
                } else {
                    // Cleared here because the return below skips the shared clearing step at the
                    // end.
                    IncomingCallNotifier.getInstance().roomParam = null
                    ArouterNavigator.get().build("/main/MainActivity")
                        .withInt("chatParamType", 2)
                        .withParcelable("chatParamAnc", date).navigation()
                    return
                }

            } else if (type is ChatV2AudienceParam) {
                if (date !is ChatV2AudienceParam || date.roomId != type.roomId) {
                    return
                }
                if (UserSession.getInstance().isMainActivityVisible) {
                    RouteNavigator.openChatAudience(date)
                } else {
                    IncomingCallNotifier.getInstance().roomParam = null
                    ArouterNavigator.get().build("/main/MainActivity")
                        .withInt("chatParamType", 1)
                        .withParcelable("chatParamAud", date).navigation()
                    return
                }
            } else {
                return
            }
            // Reached only after a direct open while the main activity is visible.
            IncomingCallNotifier.getInstance().roomParam = null
        }
    }
}
