/*
 * Routes clicks in FreeCallDialog by an action code. Codes 0 and 1 dismiss the dialog, and any
 * other code asks ServerApi for a free trial, with a FreeCallAnchorCallback bound to the same
 * dialog.
 */
package app.dialog2

import android.view.View
import app.api.ServerApi

class DialogClickListener(
    private val owner: FreeCallDialog,
    private val action: Int
) : View.OnClickListener {

    companion object {
        /**
         * FreeCallDialog passes 0 for its close icon and 2 for the change row, so the change row
         * takes the else branch.
         */
        private const val CLOSE = 0
        private const val ITEM_CLICK = 1
    }

    override fun onClick(v: View) {
        when (action) {
            CLOSE -> {
                owner.dismiss()
            }
            ITEM_CLICK -> {
                owner.dismiss()
            }
            else -> {
                // Requests another set of free-call anchors
                ServerApi.getFreeTrial(FreeCallAnchorCallback(owner))
            }
        }
    }
}
