/*
 * Handles the feed publish response for the certification video screen. On code 0 it turns the
 * stored loading dialog into a success state and posts DialogDismissRunnable on completeButton one
 * second later. A nonzero code or a network error shows the failure tip instead. No branch does
 * anything once the activity is finishing, and the success path also does nothing if no dialog is
 * stored.
 */
package app.match

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.galnovo.common.http.HttpCallback

import app.res3.R

class FeedPublishCallback(private val fragment: CertificationVideoFragment) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, ss: Array<out String>?) {
        if (code == 0) {
            if (fragment.activity?.isFinishing == false) {
                fragment.dialog?.also {
                    it.findViewById<TextView>(R.id.tips)?.text = fragment.getString(R.string.feed_publish_success_tips)
                    it.findViewById<View>(R.id.loadingView)?.visibility = View.GONE
                    it.findViewById<ImageView>(R.id.status_icon)?.also { icon ->
                        icon.setImageResource(R.drawable.icon_circle_success)
                        icon.visibility = View.VISIBLE
                    }

                    fragment.completeButton.postDelayed(DialogDismissRunnable(fragment, 0), 1000L)
                }
            }
        } else {
            if (fragment.activity?.isFinishing == false) {
                fragment.showDialogTips(fragment.getString(R.string.feed_publish_fail_tips))
            }
        }
    }

    override fun onError(msg: String?) {
        super.onError(msg)

        if (fragment.activity?.isFinishing == false) {
            fragment.showDialogTips(fragment.getString(R.string.feed_publish_fail_tips))
        }
    }
}
