/*
 * Swaps the follow button's icon partway through the follow scale animation that
 * FollowResponseCallback builds to run once and then reverse.
 */
package app.video.player;

import android.view.animation.Animation;

public class FollowAnimationListener implements Animation.AnimationListener {
    public final VideoItemView item;

    public FollowAnimationListener(VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // The single repeat fires at the smallest scale, so the icon changes while shrunk; attent
        // 1 selects the followed icon, and any other value selects the unfollowed one.
        if (item.followButton != null && item.video != null) {
            if (item.video.getAttent() == 1) {
                item.followButton.setImageDrawable(item.followedIcon);
            } else {
                item.followButton.setImageDrawable(item.unfollowedIcon);
            }
        }
    }
}
