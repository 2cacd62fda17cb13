/*
 * Dismiss listener that reports a fixed code with 19 through CommentTracker whenever a dialog it
 * is attached to is dismissed.
 */
package app.callback;

import android.content.DialogInterface;

import app.adapter.CommentTracker;

/**
 * activity listener
 *
 */
public final class VipDismissListener implements DialogInterface.OnDismissListener {

    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final VipDismissListener INSTANCE = new VipDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        CommentTracker.report("01010200202", 19);
    }
}
