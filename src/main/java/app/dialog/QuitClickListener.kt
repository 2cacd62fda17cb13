/*
 * Dismisses the tip dialog and finishes its host activity; does nothing once that activity is
 * missing or finishing.
 */
package app.dialog

import android.view.View
import app.util2.DebouncedClickListener

class QuitClickListener(val dialog: OutTipDialog) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if(dialog.activity?.isFinishing == false) {
            dialog.dismiss()
            dialog.activity?.finish()
        }
    }
}
