/*
 * Keeps the activity's isGiftShowing flag true while an animator runs: the flag is set when the
 * animation starts and cleared when it ends, while cancel and repeat leave it as it is.
 */
package app.callback

import android.animation.Animator
import com.galnovo.main.activity.MatchBaseActivity

class AnimatorStateListener(val activity: MatchBaseActivity) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        activity.isGiftShowing = true
    }

    override fun onAnimationEnd(animation: Animator) {
        activity.isGiftShowing = false
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
