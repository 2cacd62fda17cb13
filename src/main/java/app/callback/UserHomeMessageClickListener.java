/*
 * Debounced handler for the message button on a user's home page. It always reports "01010070501"
 * with 19 through CommentTracker. Then, only when both the user and userInfoJson are loaded, it
 * logs fire_profile_click_message to Firebase and opens ChatRoomActivity.
 */
package app.callback;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.im.activity.ChatRoomActivity;
import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

import app.adapter.CommentTracker;
import app.util2.DebouncedClickListener;

/**
 * activity callback listener
 *
 */
public final class UserHomeMessageClickListener extends DebouncedClickListener {

    public final UserHomeActivityV3 activity;

    public UserHomeMessageClickListener(UserHomeActivityV3 activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        CommentTracker.report("01010070501", 19);
        // Before the profile has loaded, the click is tracked but opens nothing.
        if (activity.userInfoJson != null && activity.user != null) {
            FirebaseAnalytics.getInstance(activity).logEvent("fire_profile_click_message", null);
            // Passes the user's follow and block flags, whether isauth equals 1, and true as the
            // last argument.
            ChatRoomActivity.startWithUser(
                    activity.mContext,
                    activity.user,
                    activity.user != null && activity.user.isFollowing(),
                    activity.user != null && activity.user.isBlacking(),
                    activity.userInfoJson != null && activity.userInfoJson.getIntValue("isauth") == 1,
                    true
                    );
        }
    }
}
