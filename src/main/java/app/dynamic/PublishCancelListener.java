/*
 * On confirm, removes the picked images from the publish screen. The type goes back to 0, the
 * image list is cleared, the image group is hidden, the chooser group is shown again, and
 * publishing is disabled. Each view is null-checked before use.
 */
package app.dynamic;

import android.app.Dialog;
import android.view.View;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

public class PublishCancelListener implements DialogUitl.ConfirmCallback {
    public final DynamicPublishActivity activity;

    public PublishCancelListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick(Dialog dialog, String content) {
        activity.dynamicType = 0;
        if (activity.imageList != null) {
            activity.imageList.clear();
        }
        if (null != activity.imageGroup) {
            activity.imageGroup.setVisibility(View.GONE);
        }
        if (null != activity.chooseGroup) {
            activity.chooseGroup.setVisibility(View.VISIBLE);
        }
        activity.setPublishEnabled(false);

    }
}
