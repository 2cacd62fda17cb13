/*
 * Opens a one-entry menu dialog for a post's more button. It offers delete for the logged-in
 * user's own post and report for anyone else's. A DynamicMenuListener bound to the activity and
 * the post handles the choice.
 */
package app.adapter;

import android.view.View;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.AbsDynamicActivity;
import com.galnovo.dynamic.bean.DynamicBean;
import app.dynamic.CurrentUserUtil;
import app.dynamic.DynamicMenuListener;
import app.res2.StringResources;

import java.util.Objects;

public class MoreClickListener implements View.OnClickListener {

  public final DynamicFeedAdapter2 adapter;

  public MoreClickListener(DynamicFeedAdapter2 adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    DynamicBean bean = (DynamicBean) v.getTag();
    // Each branch builds a single string resource, so the menu always has exactly one entry.
    Integer[] stringRes;
    AbsDynamicActivity activity = (AbsDynamicActivity) adapter.activity;
    Objects.requireNonNull(activity);

    if (CurrentUserUtil.isCurrentUser(bean.getUid())) {
      stringRes = new Integer[]{StringResources.del_dynamic_tip};
    } else {
      stringRes = new Integer[]{StringResources.report};
    }

    DialogUitl.showMenuDialog(activity.mContext, stringRes, true, new DynamicMenuListener(activity, bean));
  }
}
