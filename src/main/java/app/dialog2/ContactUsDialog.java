/*
 * Shows the contact layout as a cancelable dialog centered on screen, 310 dp wide and as tall as
 * its content, and closes it when the close icon is tapped. The base dialog reads the style, the
 * layout, the cancel flag and the window sizing from the overrides below.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StyleRes;
import app.res3.ViewIds;
import app.util2.DimenUtils;

public class ContactUsDialog extends BaseDialog implements View.OnClickListener {

    public ContactUsDialog() {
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
        return LayoutRes.dialog_contact_us;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is registered only after the base class's onActivityCreated has run, and the dialog
        // itself handles the click, so the tap reaches onClick below.
        findViewById(ViewIds.iv_close).setOnClickListener(this);
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        // The width is fixed in dp so the card keeps the same physical size on any screen density.
        attrs.width = DimenUtils.dp(310);
        attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.CENTER;
        window.setAttributes(attrs);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.iv_close) {
            dismiss();
        }
    }
}
