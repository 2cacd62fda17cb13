/*
 * Non-cancelable dialog with refresh and quit buttons, sized 300 dp high across the full width.
 * Each button gets a DialogButtonClickListener built with this dialog and an index: 0 for refresh
 * and 1 for quit. The public listener field holds the RetryListener, whose two methods correspond
 * to those buttons.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StyleRes;
import app.res3.ViewIds;
import app.util2.DimenUtils;

/**
 * 网络重试对话框，提示用户刷新或退出。
 */
public class RetryNetworkDialog extends BaseDialog {

    /**
     * Set by the caller; nothing in this class assigns it.
     */
    public RetryListener listener;

    public Button refreshButton;

    public Button cancelButton;


    @Override
    public boolean canCancel() {
        // Returns false, the opposite of MatchDeleteDialog.
        return false;
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_retry_network;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The quit button is stored in cancelButton; both fields are null before this method runs.
        refreshButton = (Button) findViewById(ViewIds.bt_net_refresh);
        cancelButton = (Button) findViewById(ViewIds.bt_net_quit);

        // The index order matters: 0 is tied to refresh and 1 to quit.
        refreshButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        cancelButton.setOnClickListener(new DialogButtonClickListener(this, 1));
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Taller than MatchDeleteDialog's 218 dp; the width uses WindowManager's MATCH_PARENT,
        // which is the same value as ViewGroup's.
        params.height = DimenUtils.dp2px(300);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    public interface RetryListener {
        /** Ask again (bt_net_refresh). */
        void onRefresh();

        /** Leave the app (bt_net_quit). */
        void onQuit();
    }
}
