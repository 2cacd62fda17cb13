/*
 * Shows a dialog offering a retake button and a cancel-or-skip button, sized to full width and
 * 465dp tall in the window's centre. The constructor fixes the retake label and whether skipping
 * is allowed, and onActivityCreated labels and wires both buttons. Each click notifies the
 * optional OnGestureListener, then dismisses the dialog.
 */
package com.galnovo.main.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.StyleRes;
import app.res3.ViewIds;
import app.util2.DimenUtils;

public class GestureTipDialog extends BaseDialog {

    private Button btCancel;
    private Button btRetake;

    private OnGestureListener listener;
    private boolean mCanSkip;
    private String retakeText;

    public GestureTipDialog(String retakeText,boolean canSkip) {
        this.retakeText = retakeText;
        this.mCanSkip = canSkip;
    }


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
        return LayoutRes.dialog_show_gesture;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btCancel = (Button) findViewById(ViewIds.btn_gesture_cancel);
        // When skipping is allowed this button reads as skip, otherwise as cancel.
        btCancel.setText(mCanSkip ? StringIds.recommend_skip : StringIds.cancel);
        btRetake = (Button) findViewById(ViewIds.btn_gesture_retake);
        btRetake.setText(retakeText);
        btCancel.setOnClickListener(this::onSkipButtonClick);
        btRetake.setOnClickListener(this::onRetakeButtonClick);
    }

    private void onRetakeButtonClick(View v) {
        if (listener != null) {
            listener.clickRetakePhoto();
        }

        dismiss();
    }

    /**
     * The listener hears of a skip only when skipping is allowed; either way the dialog closes, so
     * as a plain cancel it notifies nobody.
     */
    private void onSkipButtonClick(View view) {
        if (mCanSkip) {
            if (listener != null) {
                listener.onSkipClick();
            }
        }
        dismiss();
    }

    /**
     * May be left unset, since both click handlers check for null and still dismiss.
     */
    public void setGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    public interface OnGestureListener {
        /**
         * 重拍
         */
        void clickRetakePhoto();

        /**
         * 跳过
         */
        void onSkipClick();
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed dp value converted to pixels for the current screen density.
        attributes.height = DimenUtils.dpToPx(465);
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }
}
