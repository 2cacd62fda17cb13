/*
 * Click handler for a ForbiddenMatchDialog that runs the dialog's onGotIt callback first and then
 * dismisses the dialog.
 */
package app.dialog2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class DismissAfterNotifyListener extends DebouncedClickListener {
    public final ForbiddenMatchDialog owner;

    public DismissAfterNotifyListener(ForbiddenMatchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        Function0<Unit> callback = owner.onGotIt;
        if (callback != null) {
            callback.invoke();
        }
        // The other dismiss listeners here dismiss first; here dismissal comes after the callback,
        // so the callback runs while the dialog is still showing.
        owner.dismissAllowingStateLoss();
    }
}
