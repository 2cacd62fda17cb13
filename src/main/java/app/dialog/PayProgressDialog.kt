/*
 * Shows a bottom-sheet progress view titled by the "title" argument, or with an empty title when
 * that argument is absent. The sheet stays on screen: outside touches do not cancel it, and it
 * cannot be swiped away.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.res5.LayoutIds
import app.res5.ResourceIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PayProgressDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val btw = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val contentView = View.inflate(context, LayoutIds.dialog_progress_before_paying, null)
        val tvDialogTitle = contentView.findViewById<TextView>(ResourceIds.tv_dialog_title)
        val title = arguments?.getString("title") ?: ""
        tvDialogTitle.text = title
        btw.setContentView(contentView)
        btw.setCanceledOnTouchOutside(false)
        (contentView.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        val behavior = BottomSheetBehavior.from(contentView.parent as View)
        // Without this, the user could drag the sheet down and close it while progress is showing.
        behavior?.setHideable(false)
        return btw
    }

    companion object {

    }

}
