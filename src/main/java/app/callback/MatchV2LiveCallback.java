/*
 * Handles the server reply to a live-room check after a V2 match. A code of 0 with data builds a
 * ChatAudienceParam from the matched user and the returned room fields, finishes the match screen
 * and records a successful "Live.Checklive" result. Code 1008 opens a coin top-up dialog, code 800
 * opens an appointment dialog, and other codes toast the server message. Every failure, including
 * transport errors, is recorded against the anchor id, and offlineMatch is cleared once the
 * request finishes.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.ChatAudienceParam;
import com.galnovo.main.activity.MatchV2SuccessActivity;

import app.dialog.AppointmentDialog;
import app.dialog.GoldDialog;
import app.http.BaseHttpCallback;
import app.chatroom.LogBuilder;
import app.report.EventTracker;
import app.util2.ToastUtil;

public class MatchV2LiveCallback extends BaseHttpCallback {

    public final MatchV2SuccessActivity activity;

    public MatchV2LiveCallback(MatchV2SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // A code of 0 with a null or empty info array counts as a failure and ends in the else
        // branch's toast.
        if (code == 0 && null != info && info.length > 0) {
            // The base success handling runs only on this path.
            super.onSuccess(code, msg, info);

            // Only the first array element is parsed; "showid", "pull", "push", "total" and "type"
            // become the session id, play url, push url, price and chat type.
            JSONObject obj = JSON.parseObject(info[0]);
            String sessionId = obj.getString("showid");
            String playUrl = obj.getString("pull");
            String pushUrl = obj.getString("push");
            String total = obj.getString("total");
            int type = obj.getIntValue("type");

            ChatAudienceParam params = new ChatAudienceParam();
            params.setAnchorID(activity.currentUser.getId());
            params.setAnchorName(activity.currentUser.getUserNiceName());
            params.setAnchorAvatar(activity.currentUser.getAvatar());
            params.setAnchorLevel(activity.currentUser.getLevelAnchor());
            params.setSessionId(sessionId);
            params.setAudiencePlayUrl(playUrl);
            params.setAudiencePushUrl(pushUrl);
            params.setAnchorPrice(total);
            params.setChatType(type);
            params.setAudienceActive(true);
            params.setMatchV2(true);

            // matchInfo is still readable after finish, since finishing does not clear the
            // activity's fields.
            activity.finish();
            String anchorId = activity.matchInfo.getAnchorId();
            StringBuilder builder = new StringBuilder();
            // LogBuilder builds the log detail from the code, and msg is appended to it
            // afterwards.
            LogBuilder.appendLog(MatchV2LiveCallback.class, builder, "--code--->", code, "--msg--->");
            EventTracker.recordResult(true, "Live.Checklive", anchorId, builder.append(msg).toString());
        } else {
            // Both dialogs need activity.mContext to be an AbsActivity; with a null context no
            // dialog shows, but the failure is still recorded below.
            if (code == 1008) {
                //余额不足，弹框充值
                if (activity.mContext != null) {
                    GoldDialog goldDialog = new GoldDialog();
                    goldDialog.listener = new LiveRoomHelper.AppointmentCallback(new LiveRoomHelper(activity));
                    goldDialog.show(((AbsActivity) activity.mContext).getSupportFragmentManager(), "GoldDialogFragment");
                    // Each time the coin dialog is shown, the popup is also counted in Firebase
                    // Analytics.
                    FirebaseAnalytics.getInstance(activity).logEvent("fire_popup_coinneeded", null);
                }
            } else if (code == 800) {
                //弹框约会
                if (activity.mContext != null) {
                    AppointmentDialog appointmentDialog = new AppointmentDialog();
                    appointmentDialog.listener = new LiveRoomHelper.SubscribeListener(new LiveRoomHelper(activity));
                    appointmentDialog.show(((AbsActivity) activity.mContext).getSupportFragmentManager(), "AppointmentDialogFragment");
                }
            } else {
                ToastUtil.showText(msg);
            }
            String anchorId = activity.matchInfo.getAnchorId();
            StringBuilder builder = new StringBuilder();
            LogBuilder.appendLog(MatchV2LiveCallback.class, builder, "--code--->", code, "--msg--->");
            EventTracker.recordResult(false, "Live.Checklive", anchorId, builder.append(msg).toString());
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);

        // Transport errors record the class name and error text instead of a code and message.
        EventTracker.recordResult(
                false, "Live.Checklive", activity.matchInfo.getAnchorId(), MatchV2LiveCallback.class.getName() + "-->" + error);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Reset after the base finish handling, on success and failure alike.
        activity.offlineMatch = false;
    }
}
