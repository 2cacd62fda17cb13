/*
 * Shows a centered dialog that cannot be cancelled and offers two choices, exit or wait, which it
 * passes to a BadQualityListener. Each button uses a DebouncedClickListener, so taps reach the
 * listener through onNoDoubleClick. Neither handler dismisses the dialog, so closing it is left to
 * the listener.
 */
package app.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import app.res5.R_id;
import app.res5.R_layout;
import app.res5.R_style;

import app.util2.DebouncedClickListener;

public class BadQualityDialog extends BaseDialog {

    public interface BadQualityListener {
        void onExit();

        void onWait();
    }

    /**
     * Must be set before either button is tapped, because neither handler checks it for null and a
     * tap without a listener throws NullPointerException.
     */
    public BadQualityListener listener;

    @Override
    public int getLayoutId() {
        return R_layout.dialog_bad_quality;
    }

    @Override
    public int getDialogStyle() {
        return R_style.dialog;
    }

    @Override
    public boolean canCancel() {
        // Returns false, so the dialog is left to the two buttons.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Button btExit = (Button) findViewById(R_id.bt_bad_quality_exit);
        Button btWait = (Button) findViewById(R_id.bt_bad_quality_wait);

        btExit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                listener.onExit();
            }
        });

        btWait.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                listener.onWait();
            }
        });
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // The window wraps its content in both directions rather than using a fixed dp width, and
        // no window animation is set.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
