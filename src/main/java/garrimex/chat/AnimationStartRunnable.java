/*
 * Starts the stored AnimationDrawable when run. Posting it to a view or handler delays the start
 * until that queue runs it.
 */
package garrimex.chat;

import android.graphics.drawable.AnimationDrawable;

public class AnimationStartRunnable implements Runnable {

    public final AnimationDrawable animation;

    public AnimationStartRunnable(
            LeftMessageView leftMessageView,
            AnimationDrawable animation
    ) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
