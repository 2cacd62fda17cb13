/*
 * Installs a new FaqListAdapter on the FAQ list and scrolls to the top; the query and search
 * runnables post it through runOnUiThread.
 */
package app.chat.callbacks;

import app.ui.FaqListAdapter;

import com.ljoy.chatbot.FAQActivity;

public class FaqAdapterRunnable implements Runnable {
  private final FAQActivity activity;
  private final int mode;

  public FaqAdapterRunnable(FAQActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override
  public void run() {
    try {
      // Mode 1 shows faqItems; any other value shows sectionItems.
      if (mode == 1) {
        activity.faqList.setAdapter(new FaqListAdapter(activity, activity.faqItems));
      } else {
        activity.faqList.setAdapter(new FaqListAdapter(activity, activity.sectionItems));
      }
      activity.faqList.setSelection(0);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
