/*
 * Dismisses the given dialog with dismissAllowingStateLoss; INSTANCE is one shared, stateless copy
 * for every caller.
 */
package app.match

import app.fragment.AppDialogFragment

internal class CameraSettingsCancelAction : (AppDialogFragment) -> Unit {
    companion object {
        val INSTANCE = CameraSettingsCancelAction()
    }

    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
