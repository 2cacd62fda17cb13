/*
 * On the VIP join button, pauses the feed player, logs an event and opens the VIP dialog screen
 * with a bottom slide transition. The screen is opened with the context taken from the adapter's
 * vipListener. Nothing happens while vipListener is null.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.res5.AnimRes;
import app.event2.ChatEvent;
import app.report.EventTracker;
import app.chat.DynamicFeed;

public class VipDialogClickListener implements View.OnClickListener {
  /**
   * Holds the row's view holder.
   */
  public final DynamicFeedAdapter.FeedViewHolder adapter;

  private final DynamicFeedAdapter feedAdapter;

  public VipDialogClickListener(DynamicFeedAdapter.FeedViewHolder holder, DynamicFeedAdapter feedAdapter) {
    adapter = holder;
    this.feedAdapter = feedAdapter;
  }

  @Override
  public void onClick(View v) {
    DynamicFeedAdapter.VipJoinListener vipListener = feedAdapter.vipListener;
    if (vipListener != null) {
      // vipListener must be a DynamicFeed, or this cast throws ClassCastException.
      DynamicFeed listener = (DynamicFeed) vipListener;
      listener.pausePlayer();

      EventTracker.recordEvent(new ChatEvent("01010020301", 19));

      Context context1 = listener.context;
      router.ArouterNavigator.getInstance().build("/main/VipDialogActivityV2")
        .withInt("vip_dialog_ui", 8)
        .withString("firebase_type", "screen_main_feed")
        .withString("pre_page_type", "")
        .withBoolean("is_feed", true)
        .withTransition(AnimRes.bottomview_anim_enter, AnimRes.bottomview_anim_exit)
        .navigation(context1);
    }
  }
}
