/*
 * Runnable that starts its AnimationDrawable when run; VideoPlayClickListener posts one 100 ms
 * after showing the video loading image.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

public class AnimationStarter implements Runnable {
    public final AnimationDrawable animation;

    public AnimationStarter(VideoPlayClickListener videoPlayClickListener, AnimationDrawable animationDrawable) {
        this.animation = animationDrawable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.animation.start();
    }
}
