package app.match

import app.basedialog.AppDialogFragment

object DismissDialogAction4 : (AppDialogFragment) -> Unit {

    override fun invoke(p1: AppDialogFragment) {
        // Allowing state loss keeps a late dismiss from throwing.
        p1.dismissAllowingStateLoss()
    }
}
