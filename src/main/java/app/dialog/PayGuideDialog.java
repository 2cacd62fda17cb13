/*
 * Shows a cancelable, centered confirm dialog with an optional subtitle. subtitle must be set
 * before onActivityCreated, which reads it once to fill or hide its view. Confirm calls the
 * listener's onConfirm and then dismisses, while close only dismisses. setWindowAttributes fixes
 * the window at 280dp wide with a bottom-to-top animation.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.res5.R_id;
import app.res5.R_layout;
import app.res5.R_style;

import app.util2.DimenUtils;

public class PayGuideDialog extends BaseDialog implements View.OnClickListener {

    public interface PayGuideListener {
        void onConfirm();
    }

    public PayGuideListener listener;
    /**
     * Read only in onActivityCreated, so setting it after the dialog is created does not change
     * the displayed text.
     */
    public String subtitle;

    @Override
    public int getLayoutId() {
        return R_layout.dialog_pay_guide;
    }

    @Override
    public int getDialogStyle() {
        return R_style.dialog;
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // TextUtils.isEmpty treats null and "" alike; either one hides the view with GONE, which
        // also frees its space in the layout.
        if (!TextUtils.isEmpty(subtitle)) {
            TextView tv = (TextView) findViewById(R_id.tv_subtitle);
            tv.setText(subtitle);
        } else {
            findViewById(R_id.tv_subtitle).setVisibility(View.GONE);
        }
        findViewById(R_id.iv_close).setOnClickListener(this);
        findViewById(R_id.tv_button_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close skips straight to dismiss; confirm first notifies the listener and then reaches
        // the same dismiss.
        if (id != R_id.iv_close) {
            // Clicks on any other view leave the dialog open
            if (id != R_id.tv_button_confirm) {
                return;
            }
            // Copied to a local so the null check and the call use the same value; onConfirm runs
            // before dismiss.
            PayGuideListener listener = this.listener;
            if (listener != null) {
                listener.onConfirm();
            }
        }
        dismiss();
    }

    @Override public void setWindowAttributes(Window window) {
        window.setWindowAnimations(R_style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DimenUtils.dp(280);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
