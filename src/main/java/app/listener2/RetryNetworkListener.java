package app.listener2;

import com.galnovo.fliptalk.activity.LauncherActivity;

import app.dialog2.RetryNetworkDialog;

/** Ties the retry dialog to the launcher whose requests timed out. */
public class RetryNetworkListener implements RetryNetworkDialog.RetryListener {
    public final LauncherActivity activity;

    public RetryNetworkListener(LauncherActivity activity) {
        this.activity = activity;
    }
}
