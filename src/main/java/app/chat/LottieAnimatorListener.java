package app.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the feed's first-visit guide animation once it has played through.
 */
public class LottieAnimatorListener extends AnimatorListenerAdapter {
    public final DynamicFeed feed;

    public LottieAnimatorListener(DynamicFeed feed) {
        this.feed = feed;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        feed.animationView.setVisibility(View.GONE);
    }
}
