/*
 * Function object that dismisses the given dialog, allowing state loss.
 */
package app.match

import app.fragment.AppDialogFragment

object DismissDialogFunction : (AppDialogFragment) -> Unit {
    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
