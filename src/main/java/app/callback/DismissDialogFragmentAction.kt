/*
 * Function object that dismisses the given dialog fragment, allowing state loss.
 */
package app.callback

import app.fragment.AppDialogFragment

object DismissDialogFragmentAction : Function1<AppDialogFragment, Unit> {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
