/*
 * Handles a live-check reply exactly as AudienceCheckCallback does: it builds a
 * ChatV2AudienceParam from the anchor and opens the audience chat screen, setting result 0, 1 or 2
 * by code, while code 1001 only shows a toast.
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

public class AudienceCheckRetryCallback extends BaseHttpCallback {

    public final LiveCallManager launcher;
    public final UserBean anchor;
    public final String logTag;

    public AudienceCheckRetryCallback(LiveCallManager launcher, UserBean anchor, String logTag) {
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
        // Releases the launcher's busy flag, letting LiveCallManager accept the next call request.
        launcher.busy = false;
    }

    @Override
    public void onSuccess(int code, String message, String[] info) {
        // Anchor fields are read before the code is checked, so the anchor must be non-null.
        ChatV2AudienceParam param = new ChatV2AudienceParam();
        param.setAnchorId(anchor.getId());
        param.setAnchorName(anchor.getUserNiceName());
        param.setAnchorAvatar(anchor.getAvatar());
        param.setAnchorLevel(anchor.getLevelAnchor());
        param.setActive(true);

        // For example, code 0 with a one-entry info gives result 0, with token, room, stream id
        // and price parsed from that entry, while code 0 with an empty info gives result 2.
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
