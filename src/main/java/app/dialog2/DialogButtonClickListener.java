package app.dialog2;

import android.view.View;

import app.dialog.BaseDialog;

/**
 * Button listener of the network dialogs: index 0 is refresh (RetryNetworkDialog), 1 is quit. The
 * dialog's listener does the work; without one the dialog only closes.
 */
public class DialogButtonClickListener implements View.OnClickListener {
    public final BaseDialog dialog;
    public final int index;

    public DialogButtonClickListener(BaseDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (dialog instanceof RetryNetworkDialog && ((RetryNetworkDialog) dialog).listener != null) {
            RetryNetworkDialog.RetryListener listener = ((RetryNetworkDialog) dialog).listener;
            if (index == 0) {
                listener.onRefresh();
            } else {
                listener.onQuit();
            }
        } else if (dialog instanceof NetworkLostDialog && ((NetworkLostDialog) dialog).listener != null) {
            ((NetworkLostDialog) dialog).listener.onQuit();
        } else {
            dialog.dismissAllowingStateLoss();
        }
    }
}
