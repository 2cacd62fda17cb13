package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StyleRes;
import app.res3.ViewIds;

/**
 * 网络断开对话框: tells the user the network is lost; it closes by itself when the network comes back
 * (LauncherActivity), or the user quits.
 */
public class NetworkLostDialog extends BaseDialog {

    public NetworkLostCallback listener;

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
        findViewById(ViewIds.bt_net_quit).setOnClickListener(new DialogButtonClickListener(this, 1));
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public interface NetworkLostCallback {
        /** The user chose to quit. */
        void onQuit();
    }
}
