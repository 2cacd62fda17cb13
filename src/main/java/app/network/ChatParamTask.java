package app.network;

import app.res.IncomingCallNotifier;
import app.util2.RouteNavigator;

import com.galnovo.common.bean.ChatV2AnchorParam;
import com.galnovo.common.bean.ChatV2AudienceParam;

/**
 * Queued while the app is in the background: when it comes back, the call still waiting in
 * IncomingCallNotifier.roomParam is opened, as tapping its notification would, and cleared.
 */
public final class ChatParamTask implements Runnable {
    public static final ChatParamTask INSTANCE = new ChatParamTask();

    @Override
    public void run() {
        IncomingCallNotifier notifier = IncomingCallNotifier.Companion.getInstance();
        Object param = notifier.getRoomParam();
        if (param instanceof ChatV2AnchorParam) {
            RouteNavigator.openChatAnchor((ChatV2AnchorParam) param);
        } else if (param instanceof ChatV2AudienceParam) {
            RouteNavigator.openChatAudience((ChatV2AudienceParam) param);
        } else {
            return;
        }
        notifier.setRoomParam(null);
    }
}
