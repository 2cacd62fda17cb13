package app.match

import dialog.AppDialogFragment

object DismissDialogAction5 : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        // This dismisses without throwing, even after the state has been saved.
        dialogFragment.dismissAllowingStateLoss()
    }
}
