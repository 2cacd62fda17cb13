/*
 * Handles the outcome of a camera permission request made for MatchRecordActivity. A grant posts a
 * rematch event on the default EventBus, and a refusal shows a toast. The details callback can
 * open a confirm dialog that sends the user to settings, with cancel and setting buttons.
 */
package app.callback;

import com.galnovo.common.event.FastMatchRematchEvent;
import com.galnovo.main.activity.MatchRecordActivity;

import java.util.List;

import app.base.ResultCallback;
import org.greenrobot.eventbus.EventBus;
import app.res.StringRes;
import app.dialog.CommonConfirmDialog;
import app.res3.StringIds;
import app.util2.ActionDispatcher;
import app.util2.DismissAction;
import app.util2.PermissionMessages;
import app.util2.ToastUtil;

public class CameraPermissionCallback extends ResultCallback {

    public final MatchRecordActivity activity;

    public CameraPermissionCallback(MatchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object o) {
        // The result object is cast straight to Boolean, so it must be a non-null Boolean.
        if ((Boolean) o) {
            //授权通过
            EventBus.getDefault().post(new FastMatchRematchEvent());
        } else {
            ToastUtil.showRes(StringIds.permission_camera_refused);
        }
    }

    @Override
    public void onDetails(Object o, List list) {
        // The dialog appears only when permission was refused and the first entry of list, itself
        // a list, is non-empty; its message is built from the whole list.
        if (!((Boolean) o) && ((List) list.get(0)).size() > 0) {
            CommonConfirmDialog confirmDialog = CommonConfirmDialog.newInstance(activity.getString(StringRes.permission_setting_tip),
                    PermissionMessages.buildPermissionMessage(list),
                    activity.getString(StringRes.cancel),
                    activity.getString(StringRes.main_me_v2_item_title_setting),
                    DismissAction.DISMISS_5,
                    new ActionDispatcher(this));
            confirmDialog.show(activity.getSupportFragmentManager(), "ShowPhoto");
        }
    }
}
