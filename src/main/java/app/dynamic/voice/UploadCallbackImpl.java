/*
 * Receives the result of the upload started by VoiceCommentView.stopAndSend. On success it posts a
 * voice comment through the Dynamic.setComment request, built from the uploaded file's name and
 * the owner's target fields. On failure it dismisses the owner's loading dialog. It also clears
 * the recording and sending flags, so the next release of the record button is no longer blocked.
 */
package app.dynamic.voice;

import android.text.TextUtils;

import com.galnovo.common.http.HttpClient;

import java.util.List;

import app.res5.UserSession;
import app.upload.UploadCallback;
import app.upload.UploadItem;

// Posts the voice comment once the audio file has been uploaded
public class UploadCallbackImpl implements UploadCallback {

    public final VoiceCommentView owner;

    public UploadCallbackImpl(VoiceCommentView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<UploadItem> items) {
        // Only the first item is read; stopAndSend always submits a list holding just the one
        // audio file.
        UploadItem audio = items.get(0);
        String filename = audio.name;
        VoiceCommentView c = owner;
        // Nothing is posted unless the dynamic id and recipient are non-empty and a duration was
        // kept; discardRecording sets the duration to 0, so a discarded recording never posts.
        if (!TextUtils.isEmpty(c.dynamicId) && !TextUtils.isEmpty(c.toUid) && c.recordDuration != 0L) {
            String commentId = "0";
            String uid = c.toUid;
            String pid = "0";
            // When replying to an existing comment, touid comes from that comment and commentid
            // and parentid are filled from it; a top-level comment sends "0" for both.
            if (c.replyTo != null) {
                uid = c.replyTo.getUid();
                commentId = c.replyTo.getCommentId();
                pid = c.replyTo.getId();
            }

            String dynamicId = c.dynamicId;
            // Milliseconds are turned into whole seconds by truncation, so 2999 ms is sent as 2.
            int length = (int) (c.recordDuration / 1000);

            DynamicCommentCallback callback = new DynamicCommentCallback(c, uid);
            // The comment is sent as type 1 with empty text content and empty at_info, carrying
            // only the voice file name and its length.
            HttpClient.getInstance()
                    .get("Dynamic.setComment", "Dynamic.setComment")
                    .params("uid", UserSession.getInstance().getUid(), new boolean[0])
                    .params("token", UserSession.getInstance().getToken(), new boolean[0])
                    .params("touid", uid, new boolean[0])
                    .params("dynamicid", dynamicId, new boolean[0])
                    .params("commentid", commentId, new boolean[0])
                    .params("parentid", pid, new boolean[0])
                    .params("content", "", new boolean[0])
                    .params("at_info", "", new boolean[0])
                    .params("type", 1, new boolean[0])
                    .params("voice", filename, new boolean[0])
                    .params("length", length, new boolean[0])
                    .execute(callback);
        }
    }

    @Override
    public void onFailure() {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
        }
        VoiceCommentView c = owner;
        c.recording = false;
        c.sending = false;
    }
}
