/*
 * On confirm, discards a recorded voice clip and returns the publish screen to its empty state.
 * The type is set to 0, the voice file is deleted, and the length and path are cleared. Images are
 * cleared, the chooser is shown, the voice group is hidden, its player view is reset, and
 * publishing is disabled.
 */
package app.dynamic;

import android.app.Dialog;
import android.view.View;

import app.util2.RouteNavigator;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

public class PublishResetListener implements DialogUitl.ConfirmCallback {
    public final DynamicPublishActivity activity;

    public PublishResetListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick(Dialog dialog, String content) {
        activity.dynamicType = 0;

        // The file is deleted before voicePath is set to null, because the path is needed to find
        // it.
        RouteNavigator.deleteRecursively(activity.mContext, activity.voicePath);

        activity.voiceLength = 0;
        activity.voicePath = null;

        if (activity.imageList != null) {
            activity.imageList.clear();
        }
        if (null != activity.chooseGroup) {
            activity.chooseGroup.setVisibility(View.VISIBLE);
        }
        if (null != activity.voiceGroup) {
            activity.voiceGroup.setVisibility(View.GONE);
        }
        if (null != activity.voicePlayView) {
            activity.voicePlayView.resetView();
        }

        activity.setPublishEnabled(false);
    }
}
