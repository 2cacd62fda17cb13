/*
 * Updates the chat view after a state change: it shows the loading view only in mode 3, then
 * either resets the view or reloads the activity.
 */
package app.chat.callbacks;

import android.view.View;

import app.chat.util.MessageUtils;
import app.chat7.ChatClient;

import com.ljoy.chatbot.ChatMainActivity;

public class UpdateViewRunnable implements Runnable {
  private final ChatMainActivity activity;

  private final int mode;

  public UpdateViewRunnable(ChatMainActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void run() {
    try {
      if (mode == 3) {
        activity.loadingView.setVisibility(View.VISIBLE);
      } else {
        activity.loadingView.setVisibility(View.GONE);
      }
      // Mode 0 with pending items resets the view, triggers onRefresh and returns before any
      // reload.
      if (mode == 0 && activity.hasPending()) {
        activity.resetView();
        activity.onRefresh();
        return;
      }
      // While a chat is active and a stop was requested, the view is reset without a reload if the
      // session is not ready, the flag is on, items are pending or the mode is 3.
      if (activity.chatActive && ChatClient.stopRequested) {
        if (!activity.sessionReady) {
          activity.resetView();
          return;
        }
        if (MessageUtils.isFlagOn() || activity.hasPending()
            || mode == 3) {
          activity.resetView();
          return;
        }
      }
      ChatMainActivity.reload(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
