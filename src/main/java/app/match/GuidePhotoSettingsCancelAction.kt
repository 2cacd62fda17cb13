package app.match

import app.fragment.AppDialogFragment

object DismissDialogAction5 : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        // This dismisses without throwing, even after the state has been saved.
        dialogFragment.dismissAllowingStateLoss()
    }
}
