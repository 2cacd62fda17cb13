/*
 * Passes a click to the host AbsDynamicActivity's onLikeClick, handing it the DynamicBean stored
 * in the clicked view's tag.
 */
package app.adapter;

import android.view.View;

import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;

public class DetailClickListener implements View.OnClickListener {

  public final DynamicFeedAdapter2 adapter;

  public DetailClickListener(DynamicFeedAdapter2 adapter) {
    this.adapter = adapter;
  }

  // 处理点击事件
  @Override
  public void onClick(View v) {
    // The tag must hold a DynamicBean, or this cast throws.
    DynamicBean bean = (DynamicBean) v.getTag();
    ((AbsDynamicActivity) adapter.activity).onLikeClick(bean);
  }
}
