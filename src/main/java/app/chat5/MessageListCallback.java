/*
 * Receives a loaded message list and, when the adapter exists, replaces the adapter's list with
 * it. It then logs one tracking event per message, keyed by the raw message's random number, and
 * scrolls to the bottom.
 */
package app.chat5;

import com.galnovo.im.bean.ImMessageBean;

import java.util.List;

import app.base.ResultCallback;
import app.event2.UserBehaviorEvent;
import app.report.EventTracker;

public class MessageListCallback extends ResultCallback<List<ImMessageBean>> {
    @Override
    public void onResult(List<ImMessageBean> infos) {
        if (host.messageAdapter != null) {
            // A null or empty result leaves the current list untouched instead of clearing it.
            if (host.messageAdapter.messageList != null && infos != null && infos.size() > 0) {
                host.messageAdapter.messageList.clear();
                host.messageAdapter.messageList.addAll(infos);
                host.messageAdapter.notifyDataSetChanged();
            }
            if (infos != null && infos.size() > 0) {
                int size = infos.size();

                // Walks from the last message to the first, so events are recorded in reverse list
                // order.
                while (--size >= 0) {
                    UserBehaviorEvent event = new UserBehaviorEvent("01010000000", String.valueOf(infos.get(size).getTimRawMessage().getRand()), 12);
                    EventTracker.recordEvent(event);
                }
            }

            // Runs even when no messages were received.
            host.messageAdapter.scrollToBottom();
        }
    }

    public MessageListCallback(ChatRoomView chatRoomView) {
        host = chatRoomView;
    }

    public final ChatRoomView host;
}
