/*
 * Switches the FAQ activity to state 3 and opens a web view on the given URL text through
 * ChatLauncher.
 */
package app.chat.callbacks;

import chatbot.ui.ChatLauncher;

import com.ljoy.chatbot.FAQActivity;

public class FaqMessageRunnable implements Runnable {
  private final FAQActivity activity;
  private final int mode;
  private final String text;
  private final String extra;

  public FaqMessageRunnable(FAQActivity activity, int mode, String text, String extra) {
    this.activity = activity;
    this.mode = mode;
    this.text = text;
    this.extra = extra;
  }

  @Override
  public void run() {
    activity.setState(3);
    // Mode 1 forwards the extra string with flag 1; every other mode passes an empty string with
    // flag 0.
    if (1 == mode) {
      ChatLauncher.openWebView(text, null, "", extra, 1, 2);
    } else {
      ChatLauncher.openWebView(text, null, "", "", 0, 2);
    }
  }
}
