/*
 * Handles the video-source menu of the publish screen. The record item asks the photo picker for
 * its video permissions, passing its video permission listener, and does nothing if the picker is
 * null. Any other item opens LocalVideoChooseActivity.
 */
package app.dynamic;

import android.content.Intent;

import app.util2.PhotoPicker;
import app.res2.StringResources;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.DynamicPublishActivity;
import com.galnovo.video.activity.LocalVideoChooseActivity;

public class VideoMenuListener implements DialogUitl.ItemClickCallback {
    public final DynamicPublishActivity activity;

    public VideoMenuListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String tag, int index) {
        if (index == StringResources.video_record) {
            PhotoPicker p = activity.photoPicker;
            if (null != p) {
                p.requestPermissionsIfNeeded(p.videoPermissions, p.videoPermissionListener);
            }
        } else {
            activity.startActivity(new Intent(activity.mContext, LocalVideoChooseActivity.class));
        }
    }
}
