/*
 * Starts a chat session request. It hides the keyboard, and if the connection check passes, it
 * stores the user id and starts an EventMessage on a new thread. That message carries a
 * ChatRequest built from the title, the session id and the numeric user id.
 */
package app.chat.callbacks;

import app.chat.util.ActivityUtils;
import app.chat.util.ChatConnectionHelper;
import app.chat2.ChatRequest;
import core.ChatHolder;
import event.EventMessage;

import com.ljoy.chatbot.ChatMainActivity;

public class StartSessionRunnable implements Runnable {
  private final ChatMainActivity activity;
  private final String sessionId;
  private final String title;
  private final String userId;

  public StartSessionRunnable(ChatMainActivity activity, String sessionId, String title,
                              String userId) {
    this.activity = activity;
    this.sessionId = sessionId;
    this.title = title;
    this.userId = userId;
  }

  @Override
  public void run() {
    try {
      ActivityUtils.hideKeyboard(activity);
      if (ChatConnectionHelper.checkConnectionAndReconnect(activity)) {
        ChatHolder.setUserId(userId);
        // userId must parse as a long; otherwise Long.valueOf throws NumberFormatException, which
        // the catch below logs after ChatHolder has already stored the id.
        long uuid = Long.valueOf(userId);
        ChatRequest chatMessageRequest =
            new ChatRequest(title, sessionId, uuid);
        EventMessage msg = new EventMessage(chatMessageRequest);
        (new Thread(msg, "窗口一")).start();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
