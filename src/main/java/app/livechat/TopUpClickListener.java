/*
 * Click handler for IncomingCallFragment that reports an event and then forwards the click to the
 * fragment's CallListener as onConnect.
 */
package app.livechat;

import android.view.View;

import org.jetbrains.annotations.Nullable;

import app.adapter.CommentTracker;
import app.util2.DebouncedClickListener;

public final class TopUpClickListener extends DebouncedClickListener {
    public final IncomingCallFragment owner;

    public TopUpClickListener(IncomingCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // The report is sent even when no listener is set, with the same arguments
        // AnswerCallClickListener uses.
        CommentTracker.report("01010260101", 19);
        CallRingFragment.CallListener listener = owner.callListener;
        if (listener != null) {
            listener.onConnect();
        }
    }
}
