package callback

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.galnovo.main.activity.MatchBaseActivity

/**
 * The received-gift notice of a match screen has slid out: it no longer counts as showing, so the
 * next gift slides it in again.
 */
class GiftSlideOutListener(private val activity: MatchBaseActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.isGiftShowing = false
    }
}
