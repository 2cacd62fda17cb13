/*
 * Dismisses the dialog, allowing state loss, and then refreshes the owning fragment, in that
 * order.
 */
package app.match

import app.fragment.AppDialogFragment

internal class DismissAndRefreshAction(
    private val owner: MatchLoadingFragment3
) : (AppDialogFragment) -> Unit {

    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
        owner.refresh()
    }
}
