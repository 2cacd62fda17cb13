package app.dialog2;

import android.view.View;

import com.galnovo.fliptalk.activity.LauncherActivity;

import app.listener2.RetryNetworkListener;

/**
 * The retry dialog's buttons: index 0 tries the launcher's requests again, index 1 quits.
 */
public class DialogButtonClickListener implements View.OnClickListener {
    public final RetryNetworkDialog dialog;
    public final int index;

    public DialogButtonClickListener(RetryNetworkDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (!(dialog.listener instanceof RetryNetworkListener)) {
            return;
        }
        LauncherActivity activity = ((RetryNetworkListener) dialog.listener).activity;
        activity.retryDialogShown = false;
        if (index == 0) {
            activity.launchHandler.sendEmptyMessage(0);
        } else {
            activity.finish();
        }
    }
}
