package app.match

import dialog.AppDialogFragment

object DismissDialogAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        // Allowing state loss means dismissing after onSaveInstanceState does not throw.
        dialogFragment.dismissAllowingStateLoss()
    }
}
