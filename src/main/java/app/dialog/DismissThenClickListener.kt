/*
 * A debounced click handler for OutTipDialog. It dismisses the dialog and then forwards the
 * clicked view to the dialog's confirmListener, if one is set.
 */
package app.dialog

import android.app.Activity
import android.view.View
import app.util2.DebouncedClickListener

class DismissThenClickListener constructor(dialog: OutTipDialog) :
    DebouncedClickListener() {
    val dialog: OutTipDialog

    init {
        this.dialog = dialog
    }

    override fun onNoDoubleClick(view: View?) {
        val activity: Activity? = dialog.getActivity()

        //Activity 未结束时关闭对话框并转发点击事件
        if (activity?.isFinishing() == false) {
            // Dismissal comes before the callback. Neither one runs when the activity is null or
            // finishing.
            dialog.dismiss()
            dialog.confirmListener?.onClick(view)
        }
    }
}
