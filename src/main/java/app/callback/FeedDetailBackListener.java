package app.callback;

import android.view.View;

import com.galnovo.main.activity.FeedDetailActivity;
import app.util2.DebouncedClickListener;

import org.jetbrains.annotations.Nullable;

/**
 * Back control for the feed detail screen. It goes through onNoDoubleClick rather than a plain
 * onClick.
 */
public final class FeedDetailBackListener extends DebouncedClickListener {
    public final FeedDetailActivity activity;

    public FeedDetailBackListener(FeedDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        this.activity.goBack();
    }
}
