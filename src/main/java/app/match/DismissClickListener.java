/*
 * Debounced click handler that calls toggleLike on the feed detail fragment.
 */
package app.match;

import android.view.View;

import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class DismissClickListener extends DebouncedClickListener {
    public final FeedDetailFragment fragment;

    public DismissClickListener(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // The argument is always false, so repeated clicks pass the same value.
        this.fragment.toggleLike(false);
    }
}
