/*
 * Shows a notice dialog where both the "got it" text and the close icon dismiss it through
 * DismissClickListener. Its width is the screen width minus 72dp. Outside touches do not close it,
 * and show swallows any exception that showing the fragment raises.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DensityUtils
import app.util2.ScreenUtils
import app.fragment.AppDialogFragment
import app.dialog.DismissClickListener

class PBanDialog : AppDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(LayoutRes.dialog_p_ban, null)
        val btnGotIt = view.findViewById<TextView>(ViewIds.tv_got)
        val btnClose = view.findViewById<ImageView>(ViewIds.iv_close)
        btnGotIt.setOnClickListener(DismissClickListener(this))
        btnClose.setOnClickListener(DismissClickListener(this))
        val dialog = android.app.Dialog(activity!!, StyleRes.dialog)
        dialog.setContentView(view)
        val window = dialog.window
        val params = window?.attributes
        // This leaves 72dp of screen width uncovered in total, which is 36dp per side if the
        // dialog is centred.
        params?.width = ScreenUtils.screenSize().width - DensityUtils.dp(activity, 72)
        window?.attributes = params
        // Only outside touches are disabled, and setCancelable is not called.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from showing, such as one raised after the host has saved its state,
            // is printed instead of crashing, and the dialog then simply does not appear.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
