/*
 * Deferred UI step for FeedDetailFragment: mode 0 dismisses and forgets chatDialog, any other mode
 * hides likeAnimationView; either runs only while the activity exists and is not finishing.
 */
package app.match

import android.app.Activity
import android.view.View

class UiCleanupRunnable(val target: FeedDetailFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                if (target.activity?.isFinishing == false) {
                    target.chatDialog?.dismiss()
                    target.chatDialog = null
                }
            }
            else -> {
                val activity: Activity? = target.activity
                if (activity != null && !activity.isFinishing) {
                    target.likeAnimationView.visibility = View.GONE
                }
            }
        }
    }
}
