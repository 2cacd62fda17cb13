/*
 * Turns the reply to LiveCallManager.startAudienceCall's live check into a ChatV2AudienceParam and
 * opens the audience chat screen with it, except for code 1001, which only toasts the message. The
 * param carries the anchor's id, name, avatar and level, and the outcome goes into its chat
 * request result.
 */
package app.chat4;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatV2AudienceParam;
import com.galnovo.common.bean.UserBean;

import app.http.BaseHttpCallback;
import app.report.EventTracker;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

public class AudienceCheckCallback extends BaseHttpCallback {

    public final LiveCallManager launcher;
    public final UserBean anchor;
    public final String logTag;

    public AudienceCheckCallback(LiveCallManager launcher, UserBean anchor, String logTag) {
        this.launcher = launcher;
        this.anchor = anchor;
        this.logTag = logTag;
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        EventTracker.recordResult(false, "Live.Checklive", logTag, launcher.className + "-->" + error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Clears the guard set by startAudienceCall so another call can be started.
        launcher.busy = false;
    }

    @Override
    public void onSuccess(int code, String message, String[] info) {
        // Needs a non-null anchor; startAudienceCall returns early when it is null.
        ChatV2AudienceParam param = new ChatV2AudienceParam();
        param.setAnchorId(anchor.getId());
        param.setAnchorName(anchor.getUserNiceName());
        param.setAnchorAvatar(anchor.getAvatar());
        param.setAnchorLevel(anchor.getLevelAnchor());
        param.setActive(true);

        // Result 0 comes only from code 0 with a non-empty info; code 0 with a null or empty info
        // lands in the last branch as result 2.
        if (code == 0 && info != null && info.length > 0) {
            super.onSuccess(code, message, info);
            JSONObject json = JSON.parseObject(info[0]);
            param.setToken(json.getString("chat_token"));
            param.setRoomId(json.getString("showid"));
            param.setPushStreamId(json.getString("zego_stream_id"));
            param.setPrice(json.getString("total"));
            param.setChatRequestResult(0);
            EventTracker.recordResult(true, "Live.Checklive", logTag, launcher.className + "--code--->" + code + "--msg--->" + message);
        } else if (code == 1008) {
            param.setChatRequestResult(1);
            EventTracker.recordResult(false, "Live.Checklive", logTag, launcher.className + "--code--->" + code + "--msg--->" + message);
        } else if (1001 == code) {
            ToastUtil.show(message);
            return;
        } else {
            param.setChatRequestResult(2);
            EventTracker.recordResult(false, "Live.Checklive", logTag, launcher.className + "--code--->" + code + "--msg--->" + message);
        }
        RouteNavigator.openChatAudience(param);
    }
}
