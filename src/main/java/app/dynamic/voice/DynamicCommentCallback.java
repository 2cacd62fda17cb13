/*
 * Handles the server reply to posting a voice comment on a dynamic. While the request runs, it
 * shows a loading dialog built on the owner's context. On a success code it posts the server's
 * comments value through EventBus, shows the message, hides the owner view, refreshes the
 * activity's comment list and sends a push notification. onFinish then dismisses the owner's
 * dialog and clears the owner's recording and sending flags.
 */
package app.dynamic.voice;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.dynamic.activity.AbsDynamicCommentActivity;
import com.galnovo.dynamic.event.DynamicCommentEvent;

import app.res5.UserSession;
import app.util2.ToastUtil;

public class DynamicCommentCallback extends HttpCallback {

    /**
     * The view that started the request; this callback reads its context, dynamicId and
     * loadingDialog, and writes its recording and sending flags.
     */
    public final VoiceCommentView owner;

    /**
     * Only the push call uses this id; the EventBus event uses owner.dynamicId instead.
     */
    public final String dynamicId;

    public DynamicCommentCallback(VoiceCommentView owner, String dynamicId) {
        this.owner = owner;
        this.dynamicId = dynamicId;
    }

    @Override
    public Dialog createLoadingDialog() {
        return DialogUitl.loadingDialog(owner.context);
    }

    @Override
    public boolean showLoadingDialog() {
        return true;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // A non-zero code, or a null or empty info array, skips the whole success path; only the
        // dialog is dismissed.
        if (code == 0 && info != null && info.length > 0) {
            // Only the first info entry is parsed as a JSON object, and only its "comments" string
            // is used.
            JSONObject obj = JSON.parseObject(info[0]);
            String comments = obj.getString("comments");
            org.greenrobot.eventbus.EventBus.getDefault().post(new DynamicCommentEvent(owner.dynamicId, comments));
            ToastUtil.show(msg);
            owner.hide();
            // owner.context must be an AbsDynamicCommentActivity, or this cast throws
            // ClassCastException before the push is sent.
            AbsDynamicCommentActivity activity = (AbsDynamicCommentActivity) owner.context;
            if (activity.commentDialog != null && activity.commentDialog.refreshView != null) {
                activity.commentDialog.refreshView.initData();
            }
            //消息推送
            CommonHttpUtil.messagePush(6, 2, UserSession.getInstance().getUserBean().getUserNiceName(), null, UserSession.getInstance().getUid(), dynamicId, new HttpCallback() {
                // The push reply is ignored, so its outcome does not change anything in this
                // callback.
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                }
            });
        }
        // The dialog is dismissed on every reply, including non-zero codes; onFinish dismisses it
        // again.
        Dialog progressDialog = owner.loadingDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onFinish() {
        super.onFinish();
        Dialog progressDialog = owner.loadingDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        owner.recording = false;
        owner.sending = false;
    }

}
