/*
 * A stateless action that dismisses the given dialog, even after its state is saved.
 */
package app.callback

import app.fragment.AppDialogFragment

object DismissDialogAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
