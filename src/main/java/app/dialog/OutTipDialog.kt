/*
 * Builds a centred tip dialog that cannot be dismissed except through its buttons, with its
 * message taken from the "TIPS" argument. The cancel button is wired to QuitClickListener, which
 * dismisses the dialog and finishes the host activity. The quit button is wired to
 * DismissThenClickListener. Cancelling, outside touches and the back key are all blocked.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView
import app.fragment.AppDialogFragment
import app.res5.LayoutIds
import app.res5.R_style
import app.res5.ResourceIds
import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.ScreenUtils

class OutTipDialog : AppDialogFragment() {
    var confirmListener: DebouncedClickListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(activity)
        val root = layoutInflater.inflate(LayoutIds.dialog_common_out_tip, null)
        arguments?.let {
            val tips = it.getString("TIPS", "")
            val tvTip = root.findViewById<TextView>(ResourceIds.tv_tip_content)
            tvTip.text = tips
        }
        root.findViewById<TextView>(ResourceIds.btnQuit).setOnClickListener(DismissThenClickListener(this))
        root.findViewById<TextView>(ResourceIds.btnCancel).setOnClickListener(QuitClickListener(this))

        // This needs an attached activity; activity!! throws if the fragment has none.
        val dialog = Dialog(activity!!, R_style.dialog)
        dialog.setContentView(root)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        var lp = window?.attributes
        lp?.let {
            // This leaves a 22dp margin on each side: on a 1080px screen at density 3, 44dp is
            // 132px, so the width is 948px.
            it.width = ScreenUtils.screenInfo().screenWidth - DensityUtils.dpToPx(activity, 22 * 2)
        }
        window?.attributes = lp
        dialog.setOnKeyListener(BackKeyListener())
        return dialog
    }

    // Swallows the back key so the dialog can only be closed through its buttons.
    class BackKeyListener : DialogInterface.OnKeyListener {
        /**
         * Returning false for every other key leaves that key to the dialog's default handling.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }
    }
}
