/*
 * Starts the held AnimationDrawable when run. Only the drawable is stored, and the animation
 * starts on whichever thread runs the task.
 */
package garrimex.chat;

import android.graphics.drawable.AnimationDrawable;

public class AnimationStartTask implements Runnable {

    public final AnimationDrawable animation;

    public AnimationStartTask(LeftMessageView target, AnimationDrawable animation) {
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.start();
    }
}
