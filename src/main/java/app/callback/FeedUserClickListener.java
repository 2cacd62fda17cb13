/*
 * Debounced click handler on the feed detail screen that records a ChatEvent with the author's id
 * and code 16, then routes to that author's home page.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.FeedDetailActivity;

import org.jetbrains.annotations.Nullable;

import app.event2.ChatEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;
import app.util2.RouteNavigator;

/**
 * Reports the click and opens the home page of the feed's author.
 */
public final class FeedUserClickListener extends DebouncedClickListener {

    public final FeedDetailActivity activity;

    public FeedUserClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // When fromUserHome is set, the click does nothing at all: both the event and the
        // navigation are skipped.
        if (!activity.fromUserHome) {
            String userId = null;

            // The author id is worked out twice, once inline for the event and once below for
            // navigation; both give null when feedInfo or its user is missing.
            EventTracker.recordEvent(
                    new ChatEvent(
                            activity.feedInfo != null && activity.feedInfo.getUser() != null
                            ? activity.feedInfo.getUser().getId()
                            : null,
                            16
                    )
            );
            if (activity.feedInfo != null && activity.feedInfo.getUser() != null) {
                userId = activity.feedInfo.getUser().getId();
            }

            // "FeedDetailActivity" is passed as the name of the screen the navigation starts from.
            RouteNavigator.openUserHome(userId, false, "FeedDetailActivity");
        }
    }
}
