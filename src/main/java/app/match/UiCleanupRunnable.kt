package app.match

import android.app.Activity
import android.view.View

/**
 * Mode 0 dismisses and clears chatDialog; any other mode hides likeAnimationView. A finishing or
 * missing activity skips both.
 */
class UiCleanupRunnable(val target: FeedDetailFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val d = target
                if (d.activity?.isFinishing == false) {
                    d.chatDialog?.dismiss()
                    d.chatDialog = null
                }
            }
            else -> {
                val d = target
                val activity: Activity? = d.activity
                if (activity != null && !activity.isFinishing) {
                    d.likeAnimationView.visibility = View.GONE
                }
            }
        }
    }
}
