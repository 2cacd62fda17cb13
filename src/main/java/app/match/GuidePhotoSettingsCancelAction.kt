/*
 * A function value that dismisses the given dialog, even after its state is saved.
 */
package app.match

import app.fragment.AppDialogFragment

object GuidePhotoSettingsCancelAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
