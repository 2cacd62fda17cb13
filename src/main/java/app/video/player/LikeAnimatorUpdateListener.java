/*
 * Steps the like button through its animation frames as the like animator advances.
 */
package app.video.player;

import android.animation.ValueAnimator;

public class LikeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VideoItemView item;

    public LikeAnimatorUpdateListener(VideoItemView videoItemView) {
        this.item = videoItemView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator runs from 0 to likeFrames.length, so truncation gives a frame index; with
        // 10 frames, a value of 3.7 shows frame 3, and the final value 10 is skipped by the bounds
        // check.
        int index = (int) (float) (Float) animation.getAnimatedValue();
        // Tracking frameIndex avoids setting the same drawable again on every tick.
        if (item.frameIndex != index) {
            item.frameIndex = index;
            if (item.likeButton != null && item.likeFrames != null && index < item.likeFrames.length) {
                item.likeButton.setImageDrawable(item.likeFrames[index]);
            }
        }
    }
}
