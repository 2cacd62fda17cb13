/*
 * Shows a centred tip dialog whose text is the unfollow_tip string formatted with the "name"
 * argument, using an empty name when that argument is absent. The confirm button dismisses the
 * dialog and then calls confirmListener, which the caller sets; the cancel button only dismisses.
 * Unlike OutTipDialog, this dialog can be cancelled with the back key or an outside touch.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.fragment.AppDialogFragment
import app.res5.LayoutIds
import app.res5.R_style
import app.res5.ResourceIds
import app.res5.StringResources
import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.ScreenUtils

class UnfollowDialog : AppDialogFragment() {
    var confirmListener: DebouncedClickListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(activity)
        val root = layoutInflater.inflate(LayoutIds.dialog_unfollow_tip, null)
        // Without arguments, the tip text stays as inflated; with a null context, the text is set
        // to null and the view shows nothing.
        arguments?.let {
            val name = it.getString("name", "")
            val tvTip = root.findViewById<TextView>(ResourceIds.tv_tip_content)
            tvTip.text = context?.getString(StringResources.unfollow_tip, name)
        }
        root.findViewById<TextView>(ResourceIds.btnQuit).setOnClickListener(UnfollowConfirmClickListener(this))
        root.findViewById<TextView>(ResourceIds.btnCancel).setOnClickListener(UnfollowCancelClickListener(this))

        val dialog = Dialog(activity!!, R_style.dialog)
        dialog.setContentView(root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        var lp = window?.attributes
        lp?.let {
            // Same sizing as OutTipDialog: the screen width minus 22dp on each side.
            it.width = ScreenUtils.screenInfo().screenWidth - DensityUtils.dpToPx(activity, 22 * 2)
        }
        window?.attributes = lp
        return dialog
    }
}
