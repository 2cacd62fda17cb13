/*
 * Reports a tapped post to the adapter's selectionListener with index 0. Taps are ignored when the
 * view has no bean tag or no listener is set.
 */
package app.adapter;

import android.view.View;

import com.galnovo.dynamic.bean.DynamicBean;

public class ItemClickListener implements View.OnClickListener {

  public final DynamicFeedAdapter2 adapter;

  public ItemClickListener(DynamicFeedAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();
    if (bean != null && adapter.selectionListener != null) {
      adapter.selectionListener.onSelected(bean, 0);
    }
  }
}
