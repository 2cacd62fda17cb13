/*
 * Confirm-dialog action that dismisses the dialog, allowing state loss so the dismiss does not
 * fail after the state is saved.
 */
package app.chat

import app.fragment.AppDialogFragment

object DismissDialogAction : ((AppDialogFragment) -> Unit) {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
