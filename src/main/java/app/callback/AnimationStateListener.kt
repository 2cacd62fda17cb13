package app.callback

import android.animation.Animator
import com.galnovo.main.activity.MatchBaseActivity

class AnimationStateListener(private val activity: MatchBaseActivity) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        activity.isGiftShowing = false
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    /**
     * isGiftShowing stays true while the animation runs. A cancel is followed by
     * onAnimationEnd, which clears it.
     */
    override fun onAnimationStart(animation: Animator) {
        activity.isGiftShowing = true
    }
}
