/*
 * Dismisses the given dialog fragment with dismissAllowingStateLoss; it is passed next to the
 * cancel label to CommonConfirmDialog.
 */
package app.callback

import app.fragment.AppDialogFragment

object DismissDialogFragmentActionAlt : Function1<AppDialogFragment, Unit> {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
