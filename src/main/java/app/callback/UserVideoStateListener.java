package app.callback;

import com.aliyun.player.IPlayer;
import com.galnovo.main.activity.UserVideoActivity;

/**
 * State 1 (initialized) starts the clock that the loading, info, render and completion reports
 * of the profile video measure from.
 */
public class UserVideoStateListener implements IPlayer.OnStateChangedListener {
    public final UserVideoActivity activity;

    public UserVideoStateListener(UserVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int newState) {
        if (newState == 1) {
            this.activity.startTime = System.currentTimeMillis();
        }
    }
}
