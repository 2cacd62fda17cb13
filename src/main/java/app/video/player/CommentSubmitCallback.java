/*
 * Handles the server reply to a voice comment submission and shows a loading dialog built on the
 * VoiceCommentView's context while the request runs. On code 0 with a non-empty info array, it
 * reads the comments field from the first entry and posts a VideoCommentEvent for the view's video
 * on the default EventBus. It then shows the server message and hides the voice panel.
 */
package app.video.player;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.video.activity.AbsVideoCommentActivity;
import com.galnovo.video.event.VideoCommentEvent;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import app.util2.ToastUtil;

public class CommentSubmitCallback extends HttpCallback {

    public final VoiceCommentView voiceView;

    @Override
    public boolean showLoadingDialog() {
        return true;
    }

    @Override
    public Dialog createLoadingDialog() {
        return DialogUitl.loadingDialog(voiceView.context);
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0) {
            if (info != null && info.length > 0) {
                JSONObject obj = JSON.parseObject(info[0]);
                String comments = obj.getString("comments");
                EventBus.getDefault().post(new VideoCommentEvent(voiceView.videoId, comments));
                ToastUtil.show(msg);
                voiceView.hide();
                // The view's context must be an AbsVideoCommentActivity, or this cast throws
                // ClassCastException after the panel is already hidden.
                AbsVideoCommentActivity activity = (AbsVideoCommentActivity) voiceView.context;
                Objects.requireNonNull(activity);
            }
        }
    }

    public CommentSubmitCallback(VoiceCommentView voiceView) {
        super();
        this.voiceView = voiceView;
    }
}
