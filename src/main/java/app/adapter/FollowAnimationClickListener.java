/*
 * When the follow icon is tapped, logs a tracking event and sends a follow request for the post's
 * uid. It then swaps the static icon for a one-shot Lottie animation that hides itself when it
 * ends. The holder and adapter are fixed when the row is created; the post comes from the tapped
 * view's tag.
 */
package app.adapter;

import android.animation.Animator;
import android.view.View;

import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import app.event2.ChatEvent;
import app.dynamic.DynamicFollowCallback;
import app.report.EventTracker;

import java.util.Objects;

public class FollowAnimationClickListener implements View.OnClickListener {

  public final DynamicFeedAdapter.FeedViewHolder viewHolder;

  private final DynamicFeedAdapter adapter;

  public FollowAnimationClickListener(DynamicFeedAdapter.FeedViewHolder holder, DynamicFeedAdapter adapter) {
    viewHolder = holder;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();
    // The event's uid defaults to an empty string when the bean or its uid is missing.
    String uid = "";
    if (bean != null) {
      if (bean.getUid() != null) {
        uid = bean.getUid();
      }
    }

    EventTracker.recordEvent(new ChatEvent("01010020102", uid, 17));
    AbsDynamicActivity activity = (AbsDynamicActivity) adapter.activity;
    Objects.requireNonNull(activity);
    CommonHttpUtil.setAttention(bean.getUid(), new DynamicFollowCallback(activity, bean));
    // The icon is hidden before any reply arrives. The next full bind sets it again from the
    // bean's follow flag.
    viewHolder.attentionIcon.setVisibility(View.GONE);
    viewHolder.followAnimation.setVisibility(View.VISIBLE);
    // The listener removes itself on end or cancel, so repeated taps do not pile listeners onto
    // the same animation view.
    viewHolder.followAnimation.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        viewHolder.followAnimation.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        animation.removeListener(this);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }
    });
    viewHolder.followAnimation.playAnimation();
  }
}
