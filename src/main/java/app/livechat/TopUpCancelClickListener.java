/*
 * Click handler for IncomingCallFragment that forwards the click to the fragment's CallListener as
 * onCancel.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class TopUpCancelClickListener extends DebouncedClickListener {
    public final IncomingCallFragment owner;

    public TopUpCancelClickListener(IncomingCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        CallRingFragment.CallListener listener = owner.callListener;
        // With no listener set, the click does nothing; RejectCallClickListener does the same for
        // IncomingCallFragment2.
        if (listener != null) {
            listener.onCancel();
        }
    }
}
