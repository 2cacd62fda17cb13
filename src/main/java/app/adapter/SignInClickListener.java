/*
 * Logs a tracking event and routes to the sign-in screen. The holder and adapter passed to the
 * constructor are not kept.
 */
package app.adapter;

import android.view.View;

import app.event2.ChatEvent;
import app.report.EventTracker;

public class SignInClickListener implements View.OnClickListener {
  public SignInClickListener(DynamicFeedAdapter.FeedViewHolder holder, DynamicFeedAdapter adapter) {
  }

  @Override
  public void onClick(View v) {
    EventTracker.recordEvent(new ChatEvent("01010170202", 19));
    router.ArouterNavigator.getInstance().build("/main/SignInActivity").navigation();
  }
}
