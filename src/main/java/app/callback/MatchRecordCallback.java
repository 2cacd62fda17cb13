/*
 * Runs after the permission request for a call to a matched user. With permission granted it takes
 * one of three paths. An auth-2 user calling a non-robot launches an anchor call guarded by
 * isProcessing. A robot target opens the audience chat directly. Any other case starts an audience
 * call through the activity's LiveCallManager or, when VIP is needed, opens the VIP page. A
 * refusal shows a camera-permission toast, and denials left after the request offer a settings
 * dialog.
 */
package app.callback;

import app.base.ResultCallback;
import app.chat4.LiveCallManager;
import app.res.StringRes;
import app.res3.StringIds;
import app.res5.UserSession;
import app.util2.ActionDispatcher;
import app.util2.CloseDialogAction;
import app.util2.PermissionMessages;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;
import app.chatroom.VipChecker;
import app.dialog.CommonConfirmDialog;

import com.galnovo.common.bean.ChatV2AudienceParam;
import com.galnovo.common.bean.UserBean;
import com.galnovo.main.activity.MatchRecordActivity;
import com.galnovo.main.bean.MatchRecordBean;

import java.util.List;

import app.http.CallRequestUtil;

public class MatchRecordCallback extends ResultCallback
{
    public final MatchRecordActivity activity;
    public final MatchRecordBean.MatchUserBean bean;

    @Override
    public void onDetails(Object finish, List denied)
    {
        // Same rule as in AuthPermissionCallback: denied.get(0) must be a List, and the dialog
        // appears only when finish is false and that list is non-empty.
        if ((!((Boolean) finish).booleanValue()) && (((List) denied.get(0)).size() > 0))
        {
            CommonConfirmDialog.newInstance(this.activity.getString(StringRes.permission_setting_tip), PermissionMessages.buildPermissionMessage(denied), this.activity.getString(StringRes.cancel), this.activity.getString(StringRes.main_me_v2_item_title_setting), CloseDialogAction.CLOSE_2, new ActionDispatcher(this)).show(this.activity.getSupportFragmentManager(), "ShowPhoto");
        }
    }

    @Override
    public void onResult(Object data)
    {
        // data is the granted flag; false skips to the refusal toast at the end.
        if (((Boolean) data).booleanValue())
        {
            // Auth 2 with a non-robot target launches an anchor call. isProcessing blocks repeats
            // until MatchRecordAnchorLaunchCallback.onFinish clears it.
            if ((2 == UserSession.getInstance().getUserInfo().getAuth()) && (1 != this.bean.getIs_robot()))
            {
                if (this.activity.isProcessing)
                {
                    ToastUtil.showText(this.activity.getString(StringRes.please_dont_repeat_your_action));
                    return;
                }
                this.activity.isProcessing = true;
                CallRequestUtil.launchAnchorCall(this.bean.getId(), new MatchRecordAnchorLaunchCallback(this));
                return;
            }
            // Robot targets skip the server launch and open the audience chat with chat request
            // result 2 already set.
            if (1 == this.bean.getIs_robot())
            {
                ChatV2AudienceParam param = new ChatV2AudienceParam();
                param.setAnchorId(this.bean.getId());
                param.setAnchorName(this.bean.getUser_nickname());
                param.setAnchorAvatar(this.bean.getAvatar());
                param.setAnchorLevel(this.bean.getLevel());
                param.setActive(true);
                param.setChatRequestResult(2);
                RouteNavigator.openChatAudience(param);
                return;
            }
            // The call manager is created on first use and kept on the activity for later calls.
            if (this.activity.dataHelper == null)
            {
                this.activity.dataHelper = new LiveCallManager(this.activity.mContext, "screen_match_record_video_call", "");
            }
            // hasLoaded holds the needVip value stored by MatchRecordVipCallback. The call
            // therefore starts when isVip2 is true or the server did not ask for VIP; for example,
            // isVip2 false with needVip true leads to the VIP page.
            if ((VipChecker.isVip2()) || (!this.activity.hasLoaded))
            {
                // The matched user's id, nickname, avatar and level are copied into a UserBean for
                // the call.
                UserBean userBean = new UserBean();
                userBean.setId(this.bean.getId());
                userBean.setUserNiceName(this.bean.getUser_nickname());
                userBean.setAvatar(this.bean.getAvatar());
                userBean.setLevelAnchor(this.bean.getLevel());
                this.activity.dataHelper.startAudienceCall(this.bean.getId(), 1, userBean);
                return;
            }
            RouteNavigator.openVip("match_record_Call", 6);
            return;
        }
        ToastUtil.showResource(StringIds.permission_camera_refused);
    }

    public MatchRecordCallback(MatchRecordActivity activity, MatchRecordBean.MatchUserBean bean)
    {
        this.activity = activity;
        this.bean = bean;
    }
}
