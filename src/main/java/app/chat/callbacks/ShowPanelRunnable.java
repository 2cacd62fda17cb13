/*
 * Makes the chat activity's panel visible; it is the counterpart of HidePanelRunnable and likewise
 * logs any exception instead of throwing.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;

public class ShowPanelRunnable implements Runnable {
  private final ChatMainActivity activity;

  public ShowPanelRunnable(ChatMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      activity.panel.setVisibility(View.VISIBLE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
