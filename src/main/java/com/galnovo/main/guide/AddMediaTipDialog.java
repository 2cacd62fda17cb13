/*
 * Shows a cancelable tip dialog, centered at full width and 376 dp tall, whose button closes it
 * and then tells an optional listener the tip was accepted.
 */
package com.galnovo.main.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StyleRes;
import app.res3.ViewIds;
import app.util2.DimenUtils;

//添加媒体弹出框
public class AddMediaTipDialog extends BaseDialog {
    private Button btnGotIt;
    private OnClickSureListener listener;

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_guide_add_media_preview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnGotIt = (Button) findViewById(ViewIds.btn_add_media);
        btnGotIt.setOnClickListener(this::dismissAndNotify);
    }

    /**
     * The dialog is dismissed first, then the listener is called if one was set; without one the
     * click only closes the dialog.
     */
    private void dismissAndNotify(View view) {
        dismiss();
        if(listener != null){
            listener.clickSure();
        }
    }

    /**
     * Static entry point that runs the same close-and-notify path as the button, for code holding
     * the dialog instance.
     */
    public static void onGotItClick(AddMediaTipDialog dialog, View view) { dialog.dismissAndNotify(view); }

    public void setSureListener(OnClickSureListener listener){
        this.listener = listener;
    }

    @Override
    public void setWindowAttributes(Window window) {
        // The cast below relies on the window's attributes being WindowManager.LayoutParams, which
        // is the type Window.getAttributes returns.
        ViewGroup.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DimenUtils.dpToPx(376);
        WindowManager.LayoutParams attr = (WindowManager.LayoutParams) layoutParams;
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);

    }

    public interface  OnClickSureListener{
        void clickSure();
    }
}
