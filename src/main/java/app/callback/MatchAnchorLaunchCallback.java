/*
 * Turns the server's answer to an anchor launch into a chat session. On a zero code with data, it
 * builds chat parameters from the activity's audience fields and the response, reports success,
 * opens the anchor chat and closes the match screen. Other outcomes toast the message and report
 * failure, and request errors report an exception. The finish hook clears the activity's
 * processing and audience flags.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatV2AnchorParam;
import com.galnovo.main.activity.MatchV2AnchorActivity;

import app.http.BaseHttpCallback;
import app.report.EventTracker;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

//处理主播启动后的回调
public class MatchAnchorLaunchCallback extends BaseHttpCallback {

    private final MatchV2AnchorActivity activity;

    public MatchAnchorLaunchCallback(MatchV2AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0) {
            // The base success handler is called only on this branch, not for failures.
            super.onSuccess(code, msg, info);
            // info[0] holds a JSON object. String fields come back null when absent.
            JSONObject json = JSON.parseObject(info[0]);
            String clientId = activity.audienceId;
            ChatV2AnchorParam anchorParam = new ChatV2AnchorParam();
            anchorParam.setAudienceId(clientId);
            anchorParam.setAudienceName(activity.audienceName);
            anchorParam.setAudienceAvatar(activity.audienceAvatar);
            // In the response, showid becomes the room id, pull becomes the play stream and push
            // becomes the publish stream. total becomes the price.
            anchorParam.setRoomId(json.getString("showid"));

            anchorParam.setPlayStreamId(json.getString("pull"));

            anchorParam.setPushStreamId(json.getString("push"));

            anchorParam.setPrice(json.getString("total"));
            anchorParam.setActive(true);
            //上报主播启动成功
            EventTracker.recordResult(
                    true,
                    "Live.AnchorLaunch",
                    clientId,
                    MatchAnchorLaunchCallback.class.getName() + "--code--->" + code + "--msg--->" + msg);
            // The chat screen starts before this activity finishes, so the user lands on the chat
            // rather than the previous screen.
            RouteNavigator.openChatAnchor(anchorParam);
            activity.finish();
        } else {
            // Covers a nonzero code as well as a zero code with null or empty info.
            ToastUtil.show(msg);
            //上报主播启动失败
            EventTracker.recordResult(
                    false,
                    "Live.AnchorLaunch",
                    activity.audienceId,
                    MatchAnchorLaunchCallback.class.getName() + "--code--->" + code + "--msg--->" + msg);
        }
    }

    @Override
    public void onError(String result) {
        super.onError(result);
        //上报主播启动异常
        EventTracker.recordResult(
                false,
                "Live.AnchorLaunch",
                activity.audienceId,
                MatchAnchorLaunchCallback.class.getName() + "-->" + result);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Resetting both flags in the finish hook covers success, failure and error alike, so
        // another launch can proceed.
        activity.isProcessing = false;
        activity.audienceFlag = false;
    }
}
