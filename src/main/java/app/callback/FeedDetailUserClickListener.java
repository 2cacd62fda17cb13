/*
 * Debounced click handler for the feed publisher's follow action. It records a CallEvent with the
 * publisher's id and the value 16, then calls FeedDetailActivity.followPublisher with the
 * activity.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.FeedDetailActivity;
import com.galnovo.main.bean.FeedInfo;

import org.jetbrains.annotations.Nullable;

import app.event2.CallEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

/**
 * activity onNoDoubleClick callback
 *
 */
public final class FeedDetailUserClickListener extends DebouncedClickListener {

    public final FeedDetailActivity activity;

    public FeedDetailUserClickListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        // userId stays null when the feed or its user is missing. The event is still recorded with
        // null, and the follow call still runs.
        String userId = null;
        if (activity.feedInfo != null) {
            FeedInfo.FeedUserInfo user = activity.feedInfo.getUser();
            if (user != null) {
                userId = user.getId();
            }
        }
        EventTracker.recordEvent(new CallEvent(userId, 16));
        FeedDetailActivity.followPublisher(activity);
    }
}
