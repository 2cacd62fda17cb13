/*
 * Handles the server reply to an anchor-side video call launch. On success it builds the call
 * parameters from the peer user and the reply, records an event and the result, and opens the
 * anchor call screen. Codes 1201 and 1202 show the too-many-calls dialog, and any other failure
 * shows a toast and records a failed result. onFinish releases the isProcessing flag that
 * VideoChatPermissionCallback set before the request.
 */
package app.chatroom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatV2AnchorParam;
import com.galnovo.common.bean.UserBean;
import com.galnovo.im.activity.ChatRoomActivity;

import app.dialog.CallTooMuchDialog;
import app.http.BaseHttpCallback;
import app.util2.CommonUtils;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

public class AnchorLaunchCallback extends BaseHttpCallback {
    public final ChatRoomActivity activity;

    public AnchorLaunchCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, Throwable e) {
        super.onError(msg, e);
        // Records a failure under Live.AnchorLaunch with the class name, server message and
        // throwable message.
        app.report.EventTracker.recordResult(false, "Live.AnchorLaunch", activity.user.getId(), AnchorLaunchCallback.class.getName() + "--->" + msg + " ---> Throwable Description: " + e.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clearing the flag after either success or error lets the next video chat tap start a new
        // request.
        activity.isProcessing = false;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        final UserBean bean = activity.user;
        if (activity.isFinishing()) {
            return;
        }
        StringBuilder logInfo;
        // A zero code with an empty payload or no peer user falls through to the generic failure
        // branch.
        if (code == 0 && info != null && info.length > 0 && null != bean) {
            super.onSuccess(code, msg, info);
            final JSONObject anchorObj = JSON.parseObject(info[0]);
            ChatV2AnchorParam anchorParam = new ChatV2AnchorParam();
            // The peer user fills the audience fields; room id, stream id and price come from the
            // showid, zego_stream_id and total keys of the first payload entry.
            anchorParam.setAudienceId(bean.getId());
            anchorParam.setAudienceAvatar(bean.getAvatar());
            anchorParam.setAudienceName(bean.getUserNiceName());
            anchorParam.setActive(true);
            anchorParam.setMustTimeCharge(true);
            anchorParam.setRoomId(anchorObj.getString("showid"));
            anchorParam.setPushStreamId(anchorObj.getString("zego_stream_id"));
            anchorParam.setPrice(anchorObj.getString("total"));
            app.event2.CallEvent event = new app.event2.CallEvent("01010060503", bean.getId() != null ? bean.getId() : "", 14);
            app.report.EventTracker.recordEvent(event);
            logInfo = new StringBuilder();
            // For code 0 the log reads app.chatroom.AnchorLaunchCallback--code--->0--msg---> with
            // the server message appended.
            LogBuilder.appendLog(AnchorLaunchCallback.class, logInfo, "--code--->", code, "--msg--->");
            app.report.EventTracker.recordResult(true, "Live.AnchorLaunch", activity.user.getId(), logInfo.append(msg).toString());
            RouteNavigator.openChatAnchor(anchorParam);
        } else if (code == 1201) {
            // The dialog is shown only while this activity is still the current one, so a reply
            // that arrives after the user leaves shows nothing.
            if (activity.isFinishing() || !CommonUtils.isCurrentActivity(activity)) {
                return;
            }
            CallTooMuchDialog.newInstance(msg).show(activity.getSupportFragmentManager(), "AnchorCallTooMuchDialog");
        } else if (code == 1202) {
            // Same check and dialog as 1201, shown with this code's server message.
            if (activity.isFinishing() || !CommonUtils.isCurrentActivity(activity)) {
                return;
            }
            CallTooMuchDialog.newInstance(msg).show(activity.getSupportFragmentManager(), "AnchorCallTooMuchDialog");
        } else {
            // The server message is shown to the user as is and also ends the log text.
            ToastUtil.show(msg);
            logInfo = new StringBuilder();
            LogBuilder.appendLog(AnchorLaunchCallback.class, logInfo, "--code--->", code, "--msg--->");
            app.report.EventTracker.recordResult(false, "Live.AnchorLaunch", bean != null && bean.getId() != null ? bean.getId() : "", logInfo.append(msg).toString());
        }
    }
}
