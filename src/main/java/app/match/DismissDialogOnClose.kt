/*
 * Stateless function object that dismisses the dialog it receives, allowing state loss.
 */
package app.match

import app.fragment.AppDialogFragment

object DismissDialogOnClose : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
