package app.callback;

import com.galnovo.main.activity.UserHomeActivityV3;


import app.base.ResultCallback;

/**
 * Answer of a follow tap on the profile. CommonHttpUtil.setAttention posts the new state (1 = following) as a
 * FollowEvent for the shown user, which the profile (follow button, fan count) and other screens apply.
 */
public final class UserHomeFollowCallback extends ResultCallback<Integer> {
    public final UserHomeActivityV3 activity;

    public UserHomeFollowCallback(UserHomeActivityV3 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer isAttention) {
    }
}
