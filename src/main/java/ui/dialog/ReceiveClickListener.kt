package ui.dialog

import android.view.View
import androidx.appcompat.app.AppCompatDialog

/** The award dialog's receive button: hands the dialog to onReceive, which claims the award and dismisses it. */
class ReceiveClickListener(private val onReceive: (AppCompatDialog) -> Unit, private val dialog: AppCompatDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        onReceive(dialog)
    }
}
