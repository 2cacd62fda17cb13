/*
 * Hides the chat activity's panel with View.GONE, so it takes no layout space, logging any
 * exception instead of throwing.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;

public class HidePanelRunnable implements Runnable {
  private final ChatMainActivity activity;

  public HidePanelRunnable(ChatMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      activity.panel.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
