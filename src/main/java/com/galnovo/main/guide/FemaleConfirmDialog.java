/*
 * Modal dialog that asks the user to confirm the selected gender before going on. newInstance
 * stores the choice in the fragment arguments. onActivityCreated reads it back to fill the tip
 * text and wire both buttons. The confirm button reports to the OnFemaleListener registered
 * through setFemaleListener.
 */
package com.galnovo.main.guide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.dialog.BaseDialog;

import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.StyleRes;
import app.res3.ViewIds;

import app.util2.DimenUtils;

public class FemaleConfirmDialog extends BaseDialog {

    private Button btCancel, btNext;
    private FemaleConfirmDialog.OnFemaleListener listener;

    /**
     * Passing the flag as arguments keeps it in the Bundle that the framework restores when it
     * recreates the fragment.
     */
    public static FemaleConfirmDialog newInstance(boolean isFemale) {
        FemaleConfirmDialog femaleConfirmDialog = new FemaleConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFemale",isFemale);
        femaleConfirmDialog.setArguments(bundle);
        return femaleConfirmDialog;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_guide_female_confirm;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Defaults to female when the arguments or the key are absent.
        boolean isFemale = true;
        if (bundle != null) {
            isFemale = bundle.getBoolean("isFemale",true);
        }
        TextView tv = (TextView) findViewById(ViewIds.selected_gender_tips);
        String sex = getString((isFemale ? StringIds.sex_female : StringIds.sex_male));
        // The localized gender word is inserted into a formatted tip string.
        tv.setText(getString(StringIds.reg_auth_select_female, sex));
        btCancel = (Button) findViewById(ViewIds.btn_female_cancel);
        btNext = (Button) findViewById(ViewIds.btn_female_next);
        btCancel.setOnClickListener(this::handleCancel);
        btNext.setOnClickListener(this::handleSure);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Returns true for the back key, on both down and up events, so back is consumed and does
        // not close the dialog. Other keys fall through.
        dialog.setOnKeyListener((di, i, event) -> i == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, 230dp tall, centered.
        params.height = DimenUtils.dp(230);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog;
    }

    /**
     * Only notifies the listener. It does not dismiss the dialog, and it does nothing when no
     * listener is set.
     */
    private void handleSure(View v) {
        if (listener != null) {
            listener.clickSureFemale();
        }
    }

    private void handleCancel(View v) {
        // Cancel only closes the dialog and never calls the listener.
        dismiss();
    }

    public void setFemaleListener(FemaleConfirmDialog.OnFemaleListener listener) {
        this.listener = listener;
    }

    /**
     * Callback fired by the confirm button.
     */
    public interface OnFemaleListener {
        void clickSureFemale();
    }
}
