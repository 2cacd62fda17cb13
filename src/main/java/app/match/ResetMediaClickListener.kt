/*
 * On a debounced click, removes the chosen certification video. The preview is emptied, the add
 * icon and tips return, and the close and video icons hide. Completion is disabled and hasVideo is
 * set to false.
 */
package app.match

import android.view.View
import app.util2.DebouncedClickListener

class ResetMediaClickListener(val fragment: CertificationVideoFragment) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        fragment.containerView.setImageDrawable(null)
        fragment.addIcon.visibility = View.VISIBLE
        fragment.addTips.visibility = View.VISIBLE
        fragment.closeIcon.visibility = View.GONE
        fragment.videoIcon.visibility = View.GONE
        fragment.completeButton.isEnabled = false
        fragment.hasVideo = false
    }
}
