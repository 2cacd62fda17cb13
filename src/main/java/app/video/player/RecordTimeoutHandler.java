/*
 * Receives the delayed message that VoiceCommentView posts when recording starts. If that
 * recording is still running, it ends it through finishRecording, as if the button had been
 * released on the panel.
 */
package app.video.player;

import android.os.Handler;
import android.os.Message;

public class RecordTimeoutHandler extends Handler {

    public final VoiceCommentView view;

    @Override
    public void handleMessage(Message msg) {
        if (view.recording) {
            VoiceCommentView.finishRecording(view);
        }
    }

    public RecordTimeoutHandler(VoiceCommentView view) {
        super();
        this.view = view;
    }
}
