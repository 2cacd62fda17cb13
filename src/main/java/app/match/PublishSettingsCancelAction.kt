/*
 * Cancel action that dismisses the dialog, allowing state loss.
 */
package app.match

import app.fragment.AppDialogFragment

internal object PublishSettingsCancelAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
