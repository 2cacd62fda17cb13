/*
 * Handles the image-source menu of the publish screen. The take-photo item opens the camera
 * through the activity's photo picker. Any other item opens ChooseImageActivity, passing the
 * number of images already picked as imgSelect.
 */
package app.dynamic;

import android.content.Context;
import android.content.Intent;

import app.res2.StringResources;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.ChooseImageActivity;
import com.galnovo.dynamic.activity.DynamicPublishActivity;

public class ImageMenuListener implements DialogUitl.ItemClickCallback {
    public final DynamicPublishActivity activity;

    public ImageMenuListener(DynamicPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String tag, int index) {
        if (index == StringResources.take_photo) {
            activity.photoPicker.openCamera(false);
        } else {
            Context context = activity.mContext;
            Intent intent = new Intent(context, ChooseImageActivity.class);
            intent.putExtra("imgSelect", activity.imageList.size());
            context.startActivity(intent);
        }
    }
}
