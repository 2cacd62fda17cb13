/*
 * Hides the chat loading view with View.GONE; unlike most runnables here, it does not catch
 * exceptions.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;

public class HideViewRunnable implements Runnable {
  private final ChatMainActivity activity;

  public HideViewRunnable(ChatMainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.loadingView.setVisibility(View.GONE);
  }
}
