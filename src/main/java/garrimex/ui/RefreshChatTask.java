/*
 * Decides whether the chat shows or hides its conversation hint. The hint can be shown only when
 * forceRefresh is true and ChatClient.stopRequested is set, and then only while no agent is
 * connected and either hasSuggestion or MessageUtils.isFlagOn is true. Every other path hides it,
 * and exceptions are printed.
 */
package garrimex.ui;

import app.chat7.ChatClient;
import app.chat.util.MessageUtils;

/**
 * Task to refresh chat interface
 */
public class RefreshChatTask implements Runnable {
    public final ChatFragment chat;
    public final boolean forceRefresh;

    public RefreshChatTask(ChatFragment chat, boolean forceRefresh) {
        this.chat = chat;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        try {
            if (forceRefresh && ChatClient.stopRequested) {
                if ((chat.hasSuggestion) && (!chat.isConnectedToAgent)) {
                    chat.showConversationHint();
                    return;
                }
                // Example: stopRequested set, no suggestion and the flag off: the code falls
                // through and hides the hint.
                if (MessageUtils.isFlagOn()) {
                    if (!chat.isConnectedToAgent) {
                        chat.showConversationHint();
                        return;
                    }
                    ChatFragment.hideConversationHint(chat);
                    return;
                }
            }
            ChatFragment.hideConversationHint(chat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
