/*
 * Permission callback for starting a call from UserVideoActivity. When permissions are granted,
 * authorized users start an anchor call. Other users either start an audience call or, when they
 * lack VIP and the video requires it, are sent to the VIP center. The LiveCallManager is created
 * once and kept on the activity. When permissions are denied, onDetails offers a dialog that
 * points to the settings.
 */
package app.callback;

import com.galnovo.main.activity.UserVideoActivity;

import java.util.List;

import app.base.ResultCallback;
import app.chat4.LiveCallManager;
import app.chatroom.VipChecker;
import app.dialog.CommonConfirmDialog;
import app.res.StringRes;
import app.util2.ActionDispatcher;
import app.util2.DismissAction;
import app.util2.PermissionMessages;
import app.util2.RouteNavigator;

public class VideoCallPermissionCallback extends ResultCallback {
    public final UserVideoActivity activity;
    public final int position;

    @Override
    public void onResult(Object obj) {
        // The result is a boxed Boolean; a false result starts nothing.
        if (((Boolean) obj).booleanValue()) {
            if (AuthUtil.isAuthorized()) {
                // The call manager is created once and reused, so repeated taps don't rebuild it.
                if (this.activity.chatHelper == null) {
                    this.activity.chatHelper = new LiveCallManager(this.activity.mContext, "screen_verify_video_call", "");
                }
                // position identifies which item in the list the call is made from.
                this.activity.chatHelper.startAnchorCall(this.activity.pageBean.getId(), this.position, this.activity.userBean);
            } else {
                // When the user data has not loaded, audience users start no call.
                if (this.activity.userBean != null) {
                    this.activity.userJson.getIntValue("isvideo");
                    this.activity.userJson.getIntValue("isvoice");
                    if (this.activity.chatHelper == null) {
                        this.activity.chatHelper = new LiveCallManager(this.activity.mContext, "screen_verify_video_call", "");
                    }
                    // Users without VIP are sent to the VIP page when the video requires it
                    if (!VipChecker.isVip() && this.activity.hasPlayed) {
                        RouteNavigator.openVipCenter("videoplayap_Call", 6);
                    } else {
                        // Reached by VIP users, or by non-VIP users whose video has hasPlayed
                        // false; VideoVipCallback sets that flag from the server's needVip value.
                        this.activity.chatHelper.startAudienceCall(this.activity.pageBean.getId(), this.position, this.activity.userBean);
                    }
                }
            }
        }
    }

    @Override
    public void onDetails(Object obj, List list) {
        // Only a denied result is handled here; a granted result is handled in onResult.
        boolean result = ((Boolean) obj).booleanValue();
        if (!result) {
            // The first element of list must itself be a list; the dialog appears only when it is
            // non-empty.
            if (((List) list.get(0)).size() > 0) {
                // The dialog has cancel and settings buttons, and its actions are passed back to
                // this callback through ActionDispatcher.
                CommonConfirmDialog.newInstance(this.activity.getString(StringRes.permission_setting_tip), PermissionMessages.buildPermissionMessage(list), this.activity.getString(StringRes.cancel), this.activity.getString(StringRes.main_me_v2_item_title_setting), DismissAction.DISMISS_7, new ActionDispatcher(this)).show(this.activity.getSupportFragmentManager(), "ShowPhoto");
            }
        }
    }

    public VideoCallPermissionCallback(UserVideoActivity userVideoActivity, int position) {
        this.activity = userVideoActivity;
        this.position = position;
    }
}
