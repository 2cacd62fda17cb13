/*
 * Debounced click handler that calls the static FeedDetailFragment.showChatGiftDialog with its
 * fragment.
 */
package app.match;

import android.view.View;

import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

public final class ProfileClickListener extends DebouncedClickListener {
    public final FeedDetailFragment fragment;

    public ProfileClickListener(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // ShareClickListener performs this same call.
        FeedDetailFragment.showChatGiftDialog(this.fragment);
    }
}
