/*
 * Dismisses the unfollow dialog, then forwards the click to its confirmListener; both steps are
 * skipped when the activity is null or finishing.
 */
package app.dialog

import android.view.View
import app.util2.DebouncedClickListener

class UnfollowConfirmClickListener(val dialog: UnfollowDialog) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if(dialog.activity?.isFinishing == false) {
            dialog.dismiss()
            dialog.confirmListener?.onClick(v)
        }
    }
}
