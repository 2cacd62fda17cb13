/*
 * Dismisses the unfollow dialog, but ignores clicks when its activity is null or already
 * finishing.
 */
package app.dialog

import android.view.View
import app.util2.DebouncedClickListener

class UnfollowCancelClickListener(val dialog: UnfollowDialog) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if(dialog.activity?.isFinishing == false) {
            dialog.dismiss()
        }
    }
}
