/*
 * Debounced click handler that passes its CommonConfirmDialog to the dialog's onClose function. It
 * does nothing when that function is null, and it never dismisses the dialog itself.
 */
package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class FirstClickListener extends DebouncedClickListener {
    public final CommonConfirmDialog target;

    public FirstClickListener(CommonConfirmDialog dialog) {
        this.target = dialog;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // Read at click time, so a function assigned after this listener is built is still used.
        Function1 onClose = this.target.onClose;
        if (onClose != null) {
            onClose.invoke(this.target);
        }
    }
}
