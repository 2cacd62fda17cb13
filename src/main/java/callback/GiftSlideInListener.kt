package callback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.galnovo.main.activity.MatchBaseActivity

/**
 * The received-gift notice of a match screen starts sliding in: it counts as showing, so further
 * gifts only update it instead of sliding it in again.
 */
class GiftSlideInListener(private val activity: MatchBaseActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        activity.isGiftShowing = true
    }
}
