package app.listener2;

import app.dialog2.RetryNetworkDialog;

import com.galnovo.fliptalk.activity.LauncherActivity;

/**
 * LauncherActivity's answer to its retry dialog (a request timed out): refresh closes the dialog and
 * runs the unfinished requests again (launchHandler message 0); quit closes the launcher.
 */
public class RetryNetworkListener implements RetryNetworkDialog.RetryListener {
    public final LauncherActivity activity;

    public RetryNetworkListener(LauncherActivity activity) {
        this.activity = activity;
    }

    private void close() {
        activity.retryDialogShown = false;
        if (activity.retryDialog != null) {
            activity.retryDialog.dismissAllowingStateLoss();
            activity.retryDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        close();
        activity.launchHandler.removeMessages(0);
        activity.launchHandler.sendEmptyMessage(0);
    }

    @Override
    public void onQuit() {
        close();
        activity.finish();
    }
}
