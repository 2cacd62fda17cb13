/*
 * Click handler for a VipRechargeRewardDialog: it dismisses the dialog and then runs the dialog's
 * onConfirm callback, if one is set.
 */
package app.dialog2;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class CancelDismissListener extends DebouncedClickListener {
    public final VipRechargeRewardDialog owner;

    public CancelDismissListener(VipRechargeRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // Dismissing with state loss allowed lets the dialog close even after its host has saved
        // state, and the callback runs only after that request.
        owner.dismissAllowingStateLoss();
        Function0<Unit> callback = owner.onConfirm;
        // With no callback set, the click only closes the dialog.
        if (callback != null) {
            callback.invoke();
        }
    }
}
