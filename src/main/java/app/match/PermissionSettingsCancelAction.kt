/*
 * Stateless singleton, so one instance can serve as the dismiss action for any dialog.
 */
package app.match

import app.fragment.AppDialogFragment

/**
 * Dismisses the given dialog.
 */
object PermissionSettingsCancelAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
