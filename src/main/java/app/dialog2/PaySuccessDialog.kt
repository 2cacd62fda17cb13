/*
 * Shows a centred confirmation dialog whose single button closes it through DismissClickListener.
 * It can also be closed by back or an outside touch. The window width is set to 330dp, converted
 * to pixels for the current screen, while the height is left as the layout gives it.
 */
package app.dialog2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import app.res3.LayoutRes
import app.res3.StyleRes
import app.res3.ViewIds
import app.util2.DensityUtils
import app.fragment.AppDialogFragment
import app.dialog.DismissClickListener

class PaySuccessDialog : AppDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(activity)
            .inflate(LayoutRes.dialog_new_pay_success, null)
        view.findViewById<TextView>(ViewIds.confirm_button)
            .setOnClickListener(DismissClickListener(this@PaySuccessDialog))
        val dialog = Dialog(activity!!, StyleRes.dialog)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // The attributes are read, changed and written back, because a change to the copy does not
        // reach the window otherwise.
        val dialogWindow = dialog.window
        val lp = dialogWindow?.attributes
        lp?.width = DensityUtils.dp2px(activity, 330)
        dialogWindow?.attributes = lp
        return dialog
    }
}
