package app.listener;

import app.dialog2.NetworkLostDialog;

import com.galnovo.fliptalk.activity.LauncherActivity;

/** LauncherActivity's answer to its network-lost dialog: quitting closes the dialog and the launcher. */
public class NetworkLostListener implements NetworkLostDialog.NetworkLostCallback {
    public final LauncherActivity activity;

    public NetworkLostListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuit() {
        activity.networkDialogShown = false;
        activity.dismissNetworkDialog();
        activity.finish();
    }
}
