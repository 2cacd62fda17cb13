/*
 * Click handler for a VipStartDialog that dismisses the dialog first and then invokes its
 * onCloseListener, if one is set.
 */
package app.dialog2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class ConfirmDismissListener extends DebouncedClickListener {
    public final VipStartDialog owner;

    public ConfirmDismissListener(VipStartDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        owner.dismissAllowingStateLoss();
        Function0<Unit> callback = owner.onCloseListener;
        // A null onCloseListener leaves the click as a plain dismiss.
        if (callback != null) {
            callback.invoke();
        }
    }
}
