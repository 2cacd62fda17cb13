/*
 * Debounced click handler that dismisses the ReportOptionsDialog it was built with, whatever view
 * was clicked.
 */
package app.dialog;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class ReportDialogCloseClickListener extends DebouncedClickListener {
    public final ReportOptionsDialog dialog;

    public ReportDialogCloseClickListener(ReportOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        this.dialog.dismiss();
    }
}
