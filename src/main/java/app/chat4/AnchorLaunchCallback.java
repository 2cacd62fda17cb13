/*
 * Handles the reply to the anchor-side call launch started by LiveCallManager.startAnchorCall. A
 * good reply becomes a ChatV2AnchorParam that opens the anchor chat screen. Codes 1201 and 1202
 * show a CallTooMuchDialog, and any other code toasts the message. Every failure path except the
 * two dialog codes records a result under Live.AnchorLaunch.
 */
package app.chat4;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.ChatV2AnchorParam;
import com.galnovo.common.bean.UserBean;

import app.event2.CallEvent;
import app.dialog.CallTooMuchDialog;
import app.http.BaseHttpCallback;
import app.report.EventTracker;
import app.util2.CommonUtils;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

public class AnchorLaunchCallback extends BaseHttpCallback {

    public final LiveCallManager launcher;
    public final UserBean anchor;
    public final String logTag;

    public AnchorLaunchCallback(LiveCallManager launcher, UserBean anchor, String logTag) {
        this.launcher = launcher;
        this.anchor = anchor;
        this.logTag = logTag;
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // The recorded text is the launcher's class name, an arrow and the error.
        EventTracker.recordResult(false, "Live.AnchorLaunch", logTag, launcher.className + "--->" + error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Releases the guard that startAnchorCall set; while busy is true, further call attempts
        // only show a repeat-action toast.
        launcher.busy = false;
    }

    @Override
    public void onSuccess(int code, String message, String[] info) {
        UserBean bean = anchor;
        // Code 0 with a null or empty info, or with a null anchor, falls to the last branch and is
        // recorded as a failure.
        if (code == 0 && info != null && info.length > 0 && bean != null) {
            super.onSuccess(code, message, info);
            JSONObject json = JSON.parseObject(info[0]);
            ChatV2AnchorParam param = new ChatV2AnchorParam();
            // The user passed in as anchor fills the audience fields, while room, stream and price
            // come from info[0]; fastjson getString gives null for a missing key.
            param.setAudienceId(bean.getId());
            param.setAudienceAvatar(bean.getAvatar());
            param.setAudienceName(bean.getUserNiceName());
            param.setActive(true);
            param.setMustTimeCharge(true);
            param.setRoomId(json.getString("showid"));
            param.setPushStreamId(json.getString("zego_stream_id"));
            param.setPrice(json.getString("total"));
            RouteNavigator.openChatAnchor(param);

            // Wrapped so an exception from the event report can't skip the success record below.
            try {
                EventTracker.recordEvent(new CallEvent(
                        "01010060503",
                        bean.getId() != null ? bean.getId() : "",
                        14
                ));
            } catch (Exception e) {
                e.printStackTrace();
            }
            EventTracker.recordResult(true, "Live.AnchorLaunch", logTag, launcher.className + "--code--->" + code + "--msg--->" + message);
        } else if (1201 == code) {
            // The dialog shows only while the launcher's context is an AbsActivity that is not
            // finishing and is current; the 1202 branch repeats this check.
            if (launcher.context instanceof AbsActivity && !((AbsActivity) launcher.context).isFinishing() && CommonUtils.isCurrentActivity((AbsActivity) launcher.context)) {
                CallTooMuchDialog.newInstance(message).show(((AbsActivity) launcher.context).getSupportFragmentManager(), "AnchorCallTooMuchDialog");
            }
        } else if (1202 == code) {
            if (launcher.context instanceof AbsActivity && !((AbsActivity) launcher.context).isFinishing() && CommonUtils.isCurrentActivity((AbsActivity) launcher.context)) {
                CallTooMuchDialog.newInstance(message).show(((AbsActivity) launcher.context).getSupportFragmentManager(), "AnchorCallTooMuchDialog");
            }
        } else {
            ToastUtil.show(message);
            EventTracker.recordResult(false, "Live.AnchorLaunch", logTag, launcher.className + "--code--->" + code + "--msg--->" + message);
        }
    }
}
