/*
 * Resets the chat input after a send: it empties the text field, hides the suggestion list and
 * clears the suggestions behind it, logging any exception instead of throwing.
 */
package app.chat.callbacks;

import com.ljoy.chatbot.ChatMainActivity;

public class ClearInputRunnable implements Runnable {
  private final ChatMainActivity activity;

  public ClearInputRunnable(ChatMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      activity.inputField.setText("");
      activity.suggestionList.setVisibility(android.view.View.GONE);// 关闭
      activity.suggestions.clear();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
