package app.callback;

import android.view.View;

import com.galnovo.main.activity.FeedDetailActivity;
import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * Gift button of the feed detail screen: opens the gift dialog, as the gift count beside it does.
 * It goes through onNoDoubleClick rather than a plain onClick.
 */
public final class FeedDetailBackListener extends DebouncedClickListener {
    public final FeedDetailActivity activity;

    public FeedDetailBackListener(FeedDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        this.activity.showGiftDialog();
    }
}
