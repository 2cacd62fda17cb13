/*
 * Permission result handler on the match success screen. When onResult reports the permissions
 * granted, it asks Vip.MyVip for the user's VIP status with the session uid and token. The reply
 * goes to VipStatusCallback2, which keeps this object to reach the activity. When onDetails
 * reports a denial, it shows a confirm dialog built from the details, with cancel and settings
 * buttons. The dialog's actions go through an ActionDispatcher bound to this callback.
 */
package app.callback;

import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.http.HttpClient;
import com.galnovo.main.activity.MatchV2SuccessActivity;

import java.util.List;

import app.base.ResultCallback;
import app.dialog.CommonConfirmDialog;
import app.res.StringRes;
import app.res5.UserSession;
import app.util2.ActionDispatcher;
import app.util2.DismissAction;
import app.util2.PermissionMessages;

/**
 * activity callback
 * resultcallback
 */
public class MatchPermissionCallback extends ResultCallback {

    public final MatchV2SuccessActivity activity;

    public MatchPermissionCallback(MatchV2SuccessActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // result must be a non-null Boolean, or the cast throws. A false result sends no request.
        boolean success = (Boolean) result;
        if (success) {// 判断是否是vip
            VipStatusCallback2 callback = new VipStatusCallback2(this);
            ((GetRequest) ((GetRequest) HttpClient.getInstance()
                    .get("Vip.MyVip", "getMyVip")
                    .params("uid", UserSession.getInstance().getUid()))
                    .params("token", UserSession.getInstance().getToken()))
                    .execute(callback);

        }
    }
    @Override
    public void onDetails(Object success, List details) {
        // details.get(0) is treated as a list. The dialog appears only when the denial comes with
        // at least one entry in that list, and an empty list shows nothing.
        if (!((Boolean) success)) {
            if (((List) details.get(0)).size() > 0) {
                CommonConfirmDialog.newInstance(
                                activity.getString(StringRes.permission_setting_tip),
                                PermissionMessages.buildPermissionMessage(details),
                                activity.getString(StringRes.cancel),
                                activity.getString(StringRes.main_me_v2_item_title_setting),
                                DismissAction.DISMISS_6,
                                new ActionDispatcher(MatchPermissionCallback.this))
                        .show(activity.getSupportFragmentManager(), "ShowPhoto");
            }
        }
    }

}
