package app.match

import app.fragment.AppDialogFragment

internal class DismissDialogAction22 : (AppDialogFragment) -> Unit {
    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        val INSTANCE: DismissDialogAction22 = DismissDialogAction22()
    }

    override fun invoke(invoke: AppDialogFragment) {
        invoke.dismissAllowingStateLoss()
    }
}
