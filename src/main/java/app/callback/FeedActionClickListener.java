/*
 * Debounced click handler on the feed detail screen that records a CallEvent for the feed's author
 * with code 16, then calls FeedDetailActivity.followPublisher on the same activity.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.FeedDetailActivity;

import org.jetbrains.annotations.Nullable;

import app.event2.CallEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

/**
 * Reports the click and follows the author of the feed.
 */
public final class FeedActionClickListener extends DebouncedClickListener {

    public final FeedDetailActivity activity;

    public FeedActionClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // Stays null when feedInfo or its user is missing, and the event is still recorded with a
        // null id.
        String userId = null;

        if (activity.feedInfo != null && activity.feedInfo.getUser() != null) {
            userId = activity.feedInfo.getUser().getId();
        }

        EventTracker.recordEvent(
                new CallEvent(
                        userId,
                        16
                )
        );
        // Following starts only after the event has been recorded within the same click.
        FeedDetailActivity.followPublisher(activity);
    }
}
