package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.callback.ClickListener;
import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StyleRes;
import app.res3.ViewIds;

/**
 * Shown by the launcher while there is no network: it cannot be cancelled, and its quit button
 * closes the launcher (ClickListener). It goes away by itself when the network comes back.
 */
public class NetworkLostDialog extends BaseDialog {

    /** Who opened the dialog: the launcher's CallbackDispatcher. */
    public NetworkLostCallback callback;

    public interface NetworkLostCallback {
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_network_lost;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViewById(ViewIds.bt_net_quit).setOnClickListener(new ClickListener(this));
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
