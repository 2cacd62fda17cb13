/*
 * Toggles the fragment's isGiftAnimating flag, setting it true on start and false on end; the
 * cancel and repeat callbacks do nothing.
 */
package app.livechat

import android.animation.Animator

class PulseAnimationListener(private val fragment: AudiencePlayAndPushFragment) : Animator.AnimatorListener {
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
