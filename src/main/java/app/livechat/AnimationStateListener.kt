/*
 * Sets the fragment's isGiftAnimating flag true when an animation starts and false when it ends;
 * Animator also calls onAnimationEnd after a cancel, so a cancelled run clears it too.
 */
package app.livechat

import android.animation.Animator

class AnimationStateListener(private val fragment: AudiencePlayAndPushFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        fragment.isGiftAnimating = true
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.isGiftAnimating = false

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
