/*
 * Handles like taps through a debounced listener. Posters cannot like their own post. An unliked
 * post plays the like animation before the activity handles it, while a liked post goes to the
 * activity at once. Each of these two paths logs a tracking event with the row's uid and post id.
 */
package app.adapter;

import android.view.View;

import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import app.event2.ChatEvent;
import app.dynamic.CurrentUserUtil;
import app.report.EventTracker;
import app.res2.StringResources;
import app.util2.DebouncedClickListener;
import app.util2.StringResolver;
import app.util2.ToastUtil;

public class LikeClickListener extends DebouncedClickListener {

  public final DynamicFeedAdapter.FeedViewHolder viewHolder;

  private final DynamicFeedAdapter adapter;

  public LikeClickListener(DynamicFeedAdapter.FeedViewHolder holder, DynamicFeedAdapter adapter) {
    viewHolder = holder;
    this.adapter = adapter;
  }

  @Override
  public void onNoDoubleClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();

    if (CurrentUserUtil.isCurrentUser(bean.getUid())) {
      ToastUtil.show(StringResolver.resolve(StringResources.video_comment_cannot_self));
      return;
    }

    if (bean.getIslike() == 0) {
      viewHolder.likeAnimation.playAnimation();

      // The 500 ms delay lets the Lottie like animation run before the activity's onLikeClick is
      // called.
      viewHolder.likeAnimation.postDelayed(new Runnable() {
        @Override
        public void run() {
          AbsDynamicActivity activity = (AbsDynamicActivity) adapter.activity;
          activity.onLikeClick(bean);
        }
      }, 500);

      // The event label is "like" when liking and "blank" when undoing.
      EventTracker.recordEvent(new ChatEvent("01010020103", viewHolder.uid, viewHolder.dynamicId, "like", 18));
    } else {
      EventTracker.recordEvent(new ChatEvent("01010020103", viewHolder.uid, viewHolder.dynamicId, "blank", 18));

      AbsDynamicActivity activity = (AbsDynamicActivity) adapter.activity;
      activity.onLikeClick(bean);
    }
  }
}
