/*
 * Looks up FAQ categories for a query and shows them in the list, or opens a FAQ web page when
 * nothing is found.
 */
package app.chat.callbacks;

import app.chat7.ChatClient;
import app.source.SourceSelector;

import com.ljoy.chatbot.FAQActivity;

public class FaqQueryRunnable implements Runnable {
  private final FAQActivity activity;
  private final String query;

  public FaqQueryRunnable(FAQActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }

  @Override
  public void run() {
    try {
      activity.setState(1);
      SourceSelector selector = activity.sourceSelector;
      // A disabled selector yields null here, which takes the same web-page path below as an empty
      // result.
      activity.faqItems = !selector.isEnabled() ? null : selector.secondary.findCategories(query);
      if (activity.faqItems != null && activity.faqItems.size() != 0) {
        activity.updateSections();
        activity.runOnUiThread(new FaqAdapterRunnable(activity, 1));
        // listState becomes 2 only on this path; the web-page branch leaves it unchanged.
        activity.listState = 2;
      } else {
        String url = ChatClient.buildFaqUrl(1);
        activity.runOnUiThread(new FaqMessageRunnable(activity, 0, url, ""));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
