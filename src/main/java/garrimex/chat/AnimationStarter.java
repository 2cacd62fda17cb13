/*
 * Starts the stored AnimationDrawable for a right-side message when run. Posting it delays the
 * start until the posted queue runs it.
 */
package garrimex.chat;

import android.graphics.drawable.AnimationDrawable;

public class AnimationStarter implements Runnable {

    public final AnimationDrawable animation;

    public AnimationStarter(
            RightMessageView item,
            AnimationDrawable animation
    ) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
