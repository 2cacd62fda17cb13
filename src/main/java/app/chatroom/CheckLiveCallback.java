/*
 * Handles the server reply to the audience-side live check before a video call. The audience
 * parameters are always filled from the peer user. A zero code with a payload adds token, room,
 * stream and price and sets request result 0; code 1008 sets 1, and any other code except 1001
 * sets 2. Every outcome records its result under Live.Checklive, all but 1001 then open the
 * audience call screen, and onFinish clears the activity's isProcessing flag.
 */
package app.chatroom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatV2AudienceParam;
import com.galnovo.common.bean.UserBean;
import com.galnovo.im.activity.ChatRoomActivity;

import app.http.BaseHttpCallback;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

public class CheckLiveCallback extends BaseHttpCallback {
    public final ChatRoomActivity activity;

    public CheckLiveCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg, Throwable e) {
        super.onError(msg, e);
        app.report.EventTracker.recordResult(false, "Live.Checklive", activity.user.getId(), CheckLiveCallback.class.getName() + "-->" + msg + " ---> Throwable Description: " + e.getMessage());
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.isProcessing = false;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        final UserBean bean = activity.user;
        // A missing peer user or a finishing activity returns before any logging or navigation.
        if (null == bean || activity.isFinishing()) {
            return;
        }
        ChatV2AudienceParam audienceParam = new ChatV2AudienceParam();
        audienceParam.setAnchorId(bean.getId());
        audienceParam.setAnchorAvatar(bean.getAvatar());
        audienceParam.setAnchorName(bean.getUserNiceName());
        audienceParam.setAnchorLevel(bean.getLevelAnchor());
        audienceParam.setActive(true);
        final boolean status;
        // Code 0 with an empty payload falls to the last branch and opens the screen with result
        // 2.
        if (code == 0 && info != null && info.length > 0) {
            super.onSuccess(code, msg, info);
            JSONObject obj = JSON.parseObject(info[0]);
            audienceParam.setToken(obj.getString("chat_token"));
            audienceParam.setRoomId(obj.getString("showid"));
            audienceParam.setPushStreamId(obj.getString("zego_stream_id"));
            audienceParam.setPrice(obj.getString("total"));
            audienceParam.setChatRequestResult(0);
            status = true;
            app.event2.ActivityEvent event = new app.event2.ActivityEvent("01010000000", bean.getId() != null ? bean.getId() : "", "", "", obj.getString("showid") != null ? obj.getString("showid") : "", 14);
            app.report.EventTracker.recordEvent(event);
        } else if (code == 1008) {
            // 1008 still opens the call screen, only with request result 1 and no room data.
            audienceParam.setChatRequestResult(1);
            status = false;
        } else if (code == 1001) {
            ToastUtil.show(msg);
            status = false;
        } else {
            audienceParam.setChatRequestResult(2);
            status = false;
        }
        // Example: code 1008 logs app.chatroom.CheckLiveCallback--code--->1008--msg---> plus the
        // server message, recorded as a failure.
        StringBuilder logInfo = new StringBuilder();
        LogBuilder.appendLog(CheckLiveCallback.class, logInfo, "--code--->", code, "--msg--->");
        app.report.EventTracker.recordResult(status, "Live.Checklive", activity.user.getId(), logInfo.append(msg).toString());
        // For 1001 only the server message is shown; no call screen is opened
        if (code == 1001) {
            return;
        }
        RouteNavigator.openChatAudience(audienceParam);
    }
}
