package app.callback

import app.base.AppDialogFragment

object DismissDialogAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialog: AppDialogFragment) {
        // Dismisses even when state is already saved, without throwing.
        dialog.dismissAllowingStateLoss()
    }
}
