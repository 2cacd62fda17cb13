/*
 * On confirming the delete dialog, removes the voice introduction that AuthProfileCallback loaded.
 * The downloaded file is deleted when present, the voice fields and voiceData.file are cleared,
 * and the record button returns in place of the player row.
 */
package app.callback;

import android.app.Dialog;
import android.view.View;

import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.AuthActivity;
import app.res3.ViewIds;
import app.util2.RouteNavigator;

public class VoiceDeleteConfirmListener implements DialogUitl.ConfirmListener {
    public final AuthActivity activity;

    public VoiceDeleteConfirmListener(final AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(final Dialog sweetAlertDialog, final String s) {
        if (this.activity.voiceFile != null) {
            RouteNavigator.deleteRecursively(this.activity.mContext, this.activity.voiceFile);
        }
        // A zero length matches the state that AuthProfileCallback treats as having no voice.
        this.activity.voiceLength = 0;
        this.activity.voiceFile = null;
        this.activity.findViewById(ViewIds.rl_voice_view).setVisibility(View.GONE);
        this.activity.findViewById(ViewIds.btn_voice).setVisibility(View.VISIBLE);
        if (this.activity.voicePlayView != null) {
            this.activity.voicePlayView.resetView();
        }
        this.activity.voiceData.file = null;
        this.activity.voiceIntroduction = null;
    }
}
