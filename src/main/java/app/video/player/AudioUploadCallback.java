/*
 * Turns a finished voice-clip upload into a comment submission. It takes the uploaded name of the
 * first item and reads the video, the recipient and an optional reply target from the shared
 * VoiceCommentView. It then sends a Video.setComment request whose response goes to
 * CommentSubmitCallback. Nothing is sent when the view lacks a video id or target user, or when
 * its recorded duration is zero.
 */
package app.video.player;

import android.text.TextUtils;

import com.galnovo.common.http.HttpClient;

import app.res5.UserSession;
import app.upload.UploadCallback;
import app.upload.UploadItem;

import java.util.List;

public class AudioUploadCallback implements UploadCallback {

    public final VoiceCommentView voiceView;

    @Override
    public void onSuccess(List<UploadItem> resultList) {
        // Only the first item is read; VoiceCommentView always uploads a list holding a single
        // file.
        String audio = resultList.get(0).name;
        if (TextUtils.isEmpty(voiceView.videoId) || TextUtils.isEmpty(voiceView.targetUid) || voiceView.recordDuration == 0) {
            return;
        }
        String toUid = voiceView.targetUid;
        String touid;
        String commentId;
        String replyId;
        // A reply is addressed to the author of the replied-to bean and carries its comment and
        // reply ids; a top-level comment goes to targetUid with "0" for both ids.
        if (voiceView.replyTo != null) {
            toUid = voiceView.replyTo.getUid();
            touid = toUid;
            commentId = voiceView.replyTo.getCommentId();
            replyId = voiceView.replyTo.getId();
        } else {
            touid = toUid;
            commentId = "0";
            replyId = "0";
        }
        String videoId = voiceView.videoId;
        // Milliseconds are truncated to whole seconds, e.g. 2750 ms is sent as length 2.
        int duration = (int) (voiceView.recordDuration / 1000);
        CommentSubmitCallback commitCallback = new CommentSubmitCallback(voiceView);
        // Text content and at_info are sent empty; the clip is referenced only through voice and
        // length.
        HttpClient.getInstance().get("Video.setComment", "setComment")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("touid", touid)
                .params("videoid", videoId)
                .params("commentid", commentId)
                .params("parentid", replyId)
                .params("content", "")
                .params("at_info", "")
                .params("type", 1)
                .params("voice", audio)
                .params("length", duration)
                .execute(commitCallback);
    }

    @Override
    public void onFailure() {

    }

    public AudioUploadCallback(VoiceCommentView voiceView) {
        this.voiceView = voiceView;
    }
}
