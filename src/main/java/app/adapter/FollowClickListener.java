/*
 * Sends a follow request for the tapped post's poster. A DynamicFollowCallback, bound to the host
 * AbsDynamicActivity and that post, handles the reply.
 */
package app.adapter;

import android.view.View;

import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import app.dynamic.DynamicFollowCallback;

import java.util.Objects;

public class FollowClickListener implements View.OnClickListener {

  public final DynamicFeedAdapter2 adapter;

  public FollowClickListener(DynamicFeedAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();
    AbsDynamicActivity activity = (AbsDynamicActivity) adapter.activity;
    // Throws NullPointerException when the adapter has no activity, before any request is sent.
    Objects.requireNonNull(activity);
    CommonHttpUtil.setAttention(bean.getUid(), new DynamicFollowCallback(activity, bean));
  }
}
