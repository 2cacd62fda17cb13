/*
 * When the one-minute message posted at record start arrives and the owning view is still
 * recording, it shows the view's loading dialog if one exists and hands off to
 * VoiceCommentView.stopAndSend.
 */
package app.dynamic.voice;

import android.os.Handler;
import android.os.Message;

// Stops and sends the recording once the time limit is reached
public class RecordTimeoutHandler extends Handler {
    public final VoiceCommentView owner;

    public RecordTimeoutHandler(VoiceCommentView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives after recording was cleared does nothing.
        if (owner.recording) {
            try {
                // Any exception from showing the dialog is swallowed so the stop and send below
                // still run.
                if (owner.loadingDialog != null) {
                    owner.loadingDialog.show();
                }
            } catch (Exception e) {
            }

            VoiceCommentView.stopAndSend(owner);
        }
    }
}
