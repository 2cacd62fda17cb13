/*
 * Opens the gift dialog on the feed detail screen on click. DebouncedClickListener filters out
 * quick repeated taps before onNoDoubleClick runs.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.FeedDetailActivity;

import org.jetbrains.annotations.Nullable;

import app.util2.DebouncedClickListener;

public final class GiftDialogClickListener extends DebouncedClickListener {
    public final FeedDetailActivity activity;

    public GiftDialogClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        this.activity.showGiftDialog();
    }
}
