package message;

import app.event2.ChatEvent;
import app.listener.CallResultListener;
import app.report.EventTracker;

/**
 * Records the outcome of one signalling message sent to a peer over IM: the peer, the signal ("action:N") and
 * what the sender was doing when it sent it.
 */
public class ChatMessage implements CallResultListener {
    public final String targetUid;
    public final String action;
    public final String description;

    public ChatMessage(String targetUid, String action, String description) {
        this.targetUid = targetUid;
        this.action = action;
        this.description = description;
    }

    @Override
    public void onResult(boolean success) {
        EventTracker.recordEvent(new ChatEvent("01010000000", targetUid, success ? "success" : "failed", "im",
                action, description, 9));
    }
}
