/*
 * Opens the voice recording dialog on the auth screen, tagged VoiceRecordDialogFragment, when the
 * result is true. The result is unboxed as a Boolean, so it must be a non-null Boolean.
 */
package app.callback;

import com.galnovo.main.activity.AuthActivity;

import app.base.ResultCallback;
import app.dynamic.voice2.VoiceRecordDialog;

public class VoiceRecordCallback extends ResultCallback {

    public final AuthActivity activity;

    public VoiceRecordCallback(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        if ((Boolean) result) {
            new VoiceRecordDialog().show(this.activity.getSupportFragmentManager(), "VoiceRecordDialogFragment");
        }
    }
}
