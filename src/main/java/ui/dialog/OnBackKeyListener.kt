/*
 * Calls onClose when the back key is released without consuming the event, so the dialog's default
 * key handling still runs.
 */
package ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

class OnBackKeyListener(val onClose: () -> Unit) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            onClose()
        }

        return false
    }
}
