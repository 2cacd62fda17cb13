/*
 * Debounced follow click on a user's home page. It sends a follow request for the page's anchorId,
 * leaves the reply to UserHomeFollowCallback and records a chat tracking event for the same id.
 */
package app.callback;

import android.view.View;

import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

import app.event2.ChatEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

public final class UserHomeAttentionClick extends DebouncedClickListener {
    public final UserHomeActivityV3 activity;

    public UserHomeAttentionClick(UserHomeActivityV3 activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        CommonHttpUtil.setAttention(this.activity.anchorId, new UserHomeFollowCallback(this.activity));
        // The event is recorded right after the request is sent, not after it succeeds.
        EventTracker.recordEvent(new ChatEvent("01010070503", this.activity.anchorId, 17));
    }
}
