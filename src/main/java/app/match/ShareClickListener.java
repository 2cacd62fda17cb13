/*
 * Debounced click handler that calls the static FeedDetailFragment.showChatGiftDialog with its
 * fragment.
 */
package app.match;

import android.view.View;

import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class ShareClickListener extends DebouncedClickListener {
    public final FeedDetailFragment fragment;

    public ShareClickListener(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // ProfileClickListener performs this same call.
        FeedDetailFragment.showChatGiftDialog(this.fragment);
    }
}
