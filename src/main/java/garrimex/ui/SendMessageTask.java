/*
 * Runnable that calls ChatFragment.submitSurvey with the chat and its three stored strings,
 * printing and swallowing any exception.
 */
package garrimex.ui;

/**
 * Task that passes three strings to {@link ChatFragment#submitSurvey}.
 */
public class SendMessageTask implements Runnable {
    public final ChatFragment chat;
    public final String message;
    public final String userId;
    public final String serverId;

    public SendMessageTask(ChatFragment chat, String message, String userId, String serverId) {
        this.chat = chat;
        this.message = message;
        this.userId = userId;
        this.serverId = serverId;
    }

    @Override
    public void run() {
        try {
            ChatFragment.submitSurvey(chat, message, userId, serverId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
