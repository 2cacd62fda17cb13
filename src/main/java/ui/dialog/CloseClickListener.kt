package ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog

/** The award dialog's close button: dismisses the dialog, then runs onClose. */
class CloseClickListener(private val dialog: AppCompatDialog, private val onClose: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        onClose()
    }
}
