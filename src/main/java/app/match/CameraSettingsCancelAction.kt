package app.match

import app.fragment.AppDialogFragment

internal class DismissDialogAction3 : (AppDialogFragment) -> Unit {
    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        val INSTANCE = DismissDialogAction3()
    }

    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
