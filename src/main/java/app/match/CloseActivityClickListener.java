/*
 * Debounced close button that reports a tracking code, then finishes the host activity if the
 * fragment is still attached.
 */
package app.match;

import android.app.Activity;
import android.view.View;

import app.adapter.CommentTracker;
import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class CloseActivityClickListener extends DebouncedClickListener {
    public final FastMatchEnterFragment fragment;

    public CloseActivityClickListener(FastMatchEnterFragment fastMatchEnterFragment) {
        this.fragment = fastMatchEnterFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // The report is sent before the attach check, so it is sent even when there is no activity
        // to finish.
        CommentTracker.report("01010220301", 19);
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
