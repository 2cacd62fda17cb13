/*
 * Debounced click on a story's author icon. Unless the feed detail was opened from a user home, it
 * logs a ClickSPM report with the button name and the author id, then opens that author's home
 * page.
 */
package app.match;

import android.view.View;

import com.galnovo.main.bean.FeedInfo;

import app.event2.ReportEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;
import app.util2.RouteNavigator;

import org.jetbrains.annotations.Nullable;

public final class StoryInfoClickListener extends DebouncedClickListener {
    public final FeedDetailFragment fragment;

    public StoryInfoClickListener(FeedDetailFragment feedDetailFragment) {
        this.fragment = feedDetailFragment;
    }

    @Override
    public void onNoDoubleClick(@Nullable View view) {
        // When opened from a user home, the click does nothing: it neither logs nor navigates.
        if (!this.fragment.isFromUserHome) {
            ReportEvent reportEvent = new ReportEvent("01010380201",
                    null);
            reportEvent.biz_action = "ClickSPM";
            reportEvent.data.put("button_name", "icon");
            FeedInfo feedInfo = this.fragment.feedInfo;
            String id = null;
            FeedInfo.FeedUserInfo user = feedInfo != null ? feedInfo.getUser() : null;
            if (user != null) {
                id = user.getId();
            }
            // A missing feed, user or id is reported as an empty opposite_id.
            if (id == null) {
                id = "";
            }
            reportEvent.data.put("opposite_id", id);
            EventTracker.recordEvent(reportEvent);
            FeedInfo feedInfo2 = this.fragment.feedInfo;
            FeedInfo.FeedUserInfo user2 = feedInfo2 != null ? feedInfo2.getUser() : null;
            // Unlike the report, this passes null when the id is missing.
            RouteNavigator.openUserHome(user2 != null ? user2.getId() : null, false,
                    "BaseStoryFullFragment");
        }
    }
}
