/*
 * Makes the voice bubble pulse its alpha between 1 and 0.4 every half second, reversing forever,
 * and cancelAnim stops it and restores full opacity.
 */
package com.galnovo.im.custom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The voice bubble of a chat row: it blinks while its clip plays (startAnim) until cancelAnim. */
public class ChatVoiceLayout extends LinearLayout {

    public ObjectAnimator animator;

    public ChatVoiceLayout(Context context) {
        this(context, null);
    }

    public ChatVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // Cancelling first keeps repeated startAnim calls from leaving two animators fighting over
        // alpha.
        cancelAnim();
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.4f);
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Needed because cancel leaves alpha wherever the blink was, e.g. 0.7, and it also runs
        // when no animation was active.
        setAlpha(1f);
    }
}
