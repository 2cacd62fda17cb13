/*
 * Handles the reply to the anchor-call launch started by MatchRecordCallback. A code-0 reply with
 * data opens the anchor chat room with the audience member's details and logs success. Codes 1201
 * and 1202 show CallTooMuchDialog while the screen is still current. Any other code shows the
 * message and logs a failure. Whatever the outcome, onFinish clears the activity's isProcessing
 * flag so the next launch can go ahead.
 */
package app.callback;

import app.dialog.CallTooMuchDialog;
import app.report.EventTracker;
import app.http.BaseHttpCallback;
import app.chatroom.LogBuilder;
import app.util2.CommonUtils;
import app.util2.RouteNavigator;
import app.util2.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.ChatV2AnchorParam;

public class MatchRecordAnchorLaunchCallback extends BaseHttpCallback
{
    public final MatchRecordCallback owner;

    @Override
    public void onError(String error)
    {
        super.onError(error);
        // Transport errors are logged as a failed launch, tagged with this class name and the
        // error text.
        EventTracker.recordResult(false, "Live.AnchorLaunch", owner.bean.getId(), MatchRecordAnchorLaunchCallback.class.getName() + "--->" + error);
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
        // MatchRecordCallback sets this flag before the request and refuses repeat taps while it
        // is true.
        owner.activity.isProcessing = false;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info)
    {
        // A closing screen gets no navigation, dialog or log.
        if (this.owner.activity.isFinishing())
        {
            return;
        }
        // Code 0 with null or empty info skips this branch; being neither 1201 nor 1202, it ends
        // in the toast and failure log below.
        if ((code == 0) && (info != null) && (info.length > 0))
        {
            super.onSuccess(code, msg, info);
            JSONObject jsonObject = JSON.parseObject(info[0]);
            ChatV2AnchorParam param = new ChatV2AnchorParam();
            param.setAudienceId(this.owner.bean.getId());
            param.setAudienceAvatar(this.owner.bean.getAvatar());
            param.setAudienceName(this.owner.bean.getUser_nickname());
            param.setActive(true);
            param.setMustTimeCharge(true);
            // The room id, push stream id and price come from the showid, zego_stream_id and total
            // fields of the first info entry.
            param.setRoomId(jsonObject.getString("showid"));
            param.setPushStreamId(jsonObject.getString("zego_stream_id"));
            param.setPrice(jsonObject.getString("total"));
            RouteNavigator.openChatAnchor(param);
            String id = this.owner.bean.getId();
            StringBuilder builder = new StringBuilder();
            // The code and message are appended to the builder and recorded with the audience id
            // as a successful launch.
            LogBuilder.appendLog(MatchRecordAnchorLaunchCallback.class, builder, "--code--->", code, "--msg--->");
            EventTracker.recordResult(true, "Live.AnchorLaunch", id, builder.append(msg).toString());
            return;
        }
        if (1201 == code)
        {
            // For 1201 and 1202 alike, nothing is shown if the activity is finishing or is not the
            // current activity.
            if (this.owner.activity.isFinishing() || !CommonUtils.isCurrentActivity(this.owner.activity))
            {
                return;
            }
        }
        else
        {
            if (1202 != code)
            {
                ToastUtil.showText(msg);
                String id = this.owner.bean.getId();
                StringBuilder builder = new StringBuilder();
                LogBuilder.appendLog(MatchRecordAnchorLaunchCallback.class, builder, "--code--->", code, "--msg--->");
                EventTracker.recordResult(false, "Live.AnchorLaunch", id, builder.append(msg).toString());
                return;
            }
            if (this.owner.activity.isFinishing() || !CommonUtils.isCurrentActivity(this.owner.activity))
            {
                return;
            }
        }
        // Reached only for codes 1201 and 1202 while the screen is still the current activity.
        CallTooMuchDialog.newInstance(msg).show(this.owner.activity.getSupportFragmentManager(), "AnchorCallTooMuchDialog");
    }

    public MatchRecordAnchorLaunchCallback(MatchRecordCallback owner)
    {
        this.owner = owner;
    }
}
