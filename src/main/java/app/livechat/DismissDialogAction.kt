/*
 * Dialog callback that dismisses the given dialog, allowing state loss.
 */
package app.livechat

import app.fragment.AppDialogFragment

class DismissDialogAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
