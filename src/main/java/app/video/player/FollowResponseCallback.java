/*
 * Applies a follow request's result to a video item. It stores the new follow state on the video,
 * then either plays a shrink-and-grow animation, whose listener swaps the icon, or sets the icon
 * at once, depending on the item's animateFollow flag.
 */
package app.video.player;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.base.ResultCallback;

public class FollowResponseCallback extends ResultCallback<Integer> {
    public final VideoItemView item;

    public FollowResponseCallback(VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onResult(Integer followType) {
        this.item.video.setAttent(followType);
        if (this.item.animateFollow) {
            // The animation is built once per item and reused. It scales to 0.3 about the center
            // in 200 ms, then one reversed repeat grows it back, for 400 ms in all.
            if (this.item.scaleAnimation == null) {
                this.item.scaleAnimation = new ScaleAnimation(1f, 0.3f, 1f, 0.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                this.item.scaleAnimation.setRepeatMode(Animation.REVERSE);
                this.item.scaleAnimation.setRepeatCount(1);
                this.item.scaleAnimation.setDuration(200);
                this.item.scaleAnimation.setAnimationListener(new FollowAnimationListener(this.item));
            }
            this.item.followButton.startAnimation(this.item.scaleAnimation);
        } else {
            // 使用传入的 followType 更新图标
            if (followType == 1) { // 已关注
                this.item.followButton.setImageDrawable(this.item.followedIcon);
            } else { // 未关注
                this.item.followButton.setImageDrawable(this.item.unfollowedIcon);
            }
        }

    }
}
