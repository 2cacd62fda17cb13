/*
 * Click handler for IncomingCallFragment2 that forwards the click to the fragment's CallListener
 * as onCancel.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class RejectCallClickListener extends DebouncedClickListener {
    public final IncomingCallFragment2 owner;

    public RejectCallClickListener(IncomingCallFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        CallRingFragment.CallListener listener = owner.callListener;
        // With no listener set, the click has no effect; unlike AnswerCallClickListener, no
        // analytics or report call is made.
        if (listener != null) {
            listener.onCancel();
        }
    }
}
