/*
 * Opens a chosen FAQ entry: it sets the activity state to 2, hides the search bar, and when
 * offline calls SessionHelper.init before handing the item to FAQActivity.openItem.
 */
package app.chat.callbacks;

import android.view.View;

import app.chat.util.ChatConnectionHelper;
import app.chat.util.SessionHelper;
import app.faq2.FaqStore;
import app.chatbot.AliceBotManager;
import app.model.PlainItem;

import bitoflife.chatterbean.AliceBot;

import com.ljoy.chatbot.FAQActivity;

public class FaqLoadRunnable implements Runnable {
  private final FAQActivity activity;
  private final PlainItem callback;

  public FaqLoadRunnable(FAQActivity activity, PlainItem callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      activity.setState(2);
      activity.searchView.setVisibility(View.GONE);
      // Without a network, init is called only while FaqStore reports that it is not initialized;
      // the item is opened in every case.
      if (!ChatConnectionHelper.isNetworkAvailable(activity)) {
        if (!FaqStore.initialized) {
          SessionHelper.init();
        }
        if (!FaqStore.initialized) {
          AliceBot bot = AliceBotManager.bot;
        }
      }
      FAQActivity.openItem(activity, callback);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
