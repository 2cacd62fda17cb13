/*
 * Reusable action that dismisses the given dialog, even after its state is saved.
 */
package app.callback

import app.fragment.AppDialogFragment

object DismissDialogAction4 : Function1<AppDialogFragment, Unit> {
    override fun invoke(it: AppDialogFragment) {
        it.dismissAllowingStateLoss()
    }
}
