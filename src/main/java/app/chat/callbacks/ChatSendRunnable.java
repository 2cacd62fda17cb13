/*
 * Holds a titled send until it runs; run passes the stored text, title and params to the
 * activity's sendMessageWithTitle with a fixed final argument of 0.
 */
package app.chat.callbacks;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.Map;

public class ChatSendRunnable implements Runnable {
  private final ChatMainActivity activity;
  private final String text;
  private final String title;
  private final Map params;

  public ChatSendRunnable(ChatMainActivity activity, String text, String title, Map params) {
    this.activity = activity;
    this.text = text;
    this.title = title;
    this.params = params;
  }

  @Override
  public void run() {
    activity.sendMessageWithTitle(text, title, params, 0);
  }
}
