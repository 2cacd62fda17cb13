/*
 * Reacts to the image permission request. When access is granted it opens the image chooser
 * through the activity's photo picker; when it is denied it offers a dialog that leads to the
 * settings.
 */
package app.chatroom;

import android.content.Intent;

import com.galnovo.im.activity.ChatChooseImageActivity;
import com.galnovo.im.activity.ChatRoomActivity;

import java.util.List;

import app.base.ResultCallback;
import app.dialog.CommonConfirmDialog;
import app.res.StringRes;
import app.util2.ActionDispatcher;
import app.util2.CloseDialogAction;
import app.util2.PermissionMessages;

public class ImagePermissionCallback extends ResultCallback {
    public final ChatRoomActivity activity;

    public ImagePermissionCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // The result object is a Boolean grant flag; if AnchorInfoCallback has not yet set up the
        // picker, nothing happens.
        if (((Boolean) object)) {
            if (null != activity.messageLoader) {
                // The chosen image comes back to ImagePickResultCallback, which sends it.
                activity.messageLoader.startActivityForIntent(new Intent(activity.mContext, ChatChooseImageActivity.class), new ImagePickResultCallback(activity));
            }
        }
    }

    @Override
    public void onDetails(Object object, List flowLists) {
        // The dialog appears only when the first list in flowLists is non-empty, and its text is
        // built from all of flowLists.
        if (!(Boolean) object && ((List) flowLists.get(0)).size() > 0) {
            final CommonConfirmDialog dialog = CommonConfirmDialog.newInstance(activity.getString(StringRes.permission_setting_tip), PermissionMessages.buildPermissionMessage(flowLists), activity.getString(StringRes.cancel), activity.getString(StringRes.main_me_v2_item_title_setting), CloseDialogAction.CLOSE_1, new ActionDispatcher(ImagePermissionCallback.this));
            dialog.show(activity.getSupportFragmentManager(), "ShowPhoto");
        }
    }
}
