/*
 * Starts a video chat request once permission is granted, choosing the path by the session user's
 * state. Authenticated users launch an anchor call. Unauthenticated non-VIP users go to the VIP
 * page when the server asked for VIP, and everyone else runs the live check. A denial with pending
 * entries shows the settings dialog.
 */
package app.chatroom;

import com.galnovo.common.bean.UserBean;
import com.galnovo.im.activity.ChatRoomActivity;

import java.util.List;

import app.base.ResultCallback;
import app.dialog.CommonConfirmDialog;
import app.http.CallRequestUtil;
import app.res.StringRes;
import app.util2.ActionDispatcher;
import app.util2.DismissAction;
import app.util2.PermissionMessages;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

public class VideoChatPermissionCallback extends ResultCallback {
    public final ChatRoomActivity activity;

    public VideoChatPermissionCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        // Nothing happens without a grant, or before the peer profile has been loaded into
        // activity.user.
        if (((Boolean) object) && null != activity.user) {
            // isProcessing blocks repeat taps while a request is in flight; AnchorLaunchCallback
            // and CheckLiveCallback clear it in onFinish.
            if (activity.isProcessing) {
                ToastUtil.show(activity.getString(StringRes.please_dont_repeat_your_action));
                return;
            }
            activity.isProcessing = true;
            // Authentication is checked first, so only unauthenticated users reach the VIP test,
            // where isLoading holds the needVip flag stored by VipInfoCallback.
            if (AuthChecker.isAuthenticated()) {
                UserBean bean;
                if ((bean = activity.user) != null) {
                    CallRequestUtil.launchAnchorCall(bean.getId(), new AnchorLaunchCallback(activity));
                }
            } else if (!VipChecker.isVip() && activity.isLoading) {
                // Video chat requires VIP here, so open the payment page instead
                RouteNavigator.openVip("message_video_chat", 6);
                // No request is made on this path, so the flag is released here rather than in a
                // callback.
                activity.isProcessing = false;
            } else {
                UserBean bean;
                if ((bean = activity.user) != null) {
                    // The activity's scrollOffset is sent along with the peer id in the live
                    // check.
                    CallRequestUtil.checkLive(bean.getId(), activity.scrollOffset, new CheckLiveCallback(activity));
                }
            }
        }
    }

    @Override
    public void onDetails(Object object, List flowLists) {
        if (!(Boolean) object && ((List) flowLists.get(0)).size() > 0) {
            final CommonConfirmDialog dialog = CommonConfirmDialog.newInstance(activity.getString(StringRes.permission_setting_tip), PermissionMessages.buildPermissionMessage(flowLists), activity.getString(StringRes.cancel), activity.getString(StringRes.main_me_v2_item_title_setting), DismissAction.DISMISS_3, new ActionDispatcher(VideoChatPermissionCallback.this));
            dialog.show(activity.getSupportFragmentManager(), "ShowPhoto");
        }
    }
}
