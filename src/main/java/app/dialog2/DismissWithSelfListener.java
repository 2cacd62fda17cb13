/*
 * Click handler for a VipStartDialog that dismisses it and then passes the dialog itself to
 * onOkListener, if one is set.
 */
package app.dialog2;

import android.view.View;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class DismissWithSelfListener extends DebouncedClickListener {
    public final VipStartDialog owner;

    public DismissWithSelfListener(VipStartDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        owner.dismissAllowingStateLoss();
        VipStartDialog dialog = owner;
        Function1 callback = dialog.onOkListener;
        if (callback != null) {
            // The callback receives the dialog after dismissAllowingStateLoss has already been
            // requested on it.
            callback.invoke(dialog);
        }
    }
}
