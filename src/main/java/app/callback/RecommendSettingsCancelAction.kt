package app.callback

import app.fragment.AppDialogFragment

/**
 * Shared stateless action that only closes the dialog. Dismissal is allowed after state is saved.
 */
object DismissDialogAction3 : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
