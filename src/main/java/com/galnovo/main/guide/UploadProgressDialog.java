/*
 * Dialog that cannot be cancelled, shown as an 82 dp strip across the top of the window and
 * holding a progress bar with range 0 to 100. Callers push values through updateProgress.
 */
package com.galnovo.main.guide;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import app.dialog.BaseDialog;
import app.res3.LayoutRes;
import app.res3.StyleRes;
import app.res3.ViewIds;
import app.util2.DimenUtils;

public class UploadProgressDialog extends BaseDialog {
    private ProgressBar progressBar;

    @Override
    public boolean canCancel() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.dialog_upload_progress;
    }

    @Override
    public int getDialogStyle() {
        return StyleRes.dialog;
    }

    @Override
    public void setWindowAttributes(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DimenUtils.dp2px(82);
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar is looked up only once the activity is created. Before that, updateProgress
        // ignores every value.
        progressBar = (ProgressBar) findViewById(ViewIds.progress_upload);
        // A max of 100 means callers pass percentages, so 45 fills 45% of the bar.
        progressBar.setMax(100);
    }

    public void updateProgress(int progress) {
        if (progressBar != null) {
            // ProgressBar clamps values below 0 or above the max of 100.
            progressBar.setProgress(progress);
        }
    }
}
