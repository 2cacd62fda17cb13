package app.adapter;

import android.view.View;

import com.galnovo.dynamic.bean.DynamicBean;
import app.dynamic.CurrentUserUtil;
import app.util2.RouteNavigator;

public class ProfileClickListener implements View.OnClickListener {

  public final String currentUid;

  /**
   * The adapter argument is not kept.
   */
  public ProfileClickListener(DynamicFeedAdapter2 adapter, String currentUid) {
    this.currentUid = currentUid;
  }

  @Override
  public void onClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();
    // Opens the author's home only when the author has an id and is neither the logged-in user
    // nor currentUid.
    if (bean.getUid() != null && !CurrentUserUtil.isCurrentUser(bean.getUid()) && !bean.getUid().equals(currentUid)) {
      RouteNavigator.openUserHome(bean.getUid(), false, "DynamicListAdapter");
    }
  }
}
