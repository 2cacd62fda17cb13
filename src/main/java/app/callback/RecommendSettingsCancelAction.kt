/*
 * Dialog action that dismisses the given dialog, even after state is saved.
 */
package app.callback

import app.fragment.AppDialogFragment

object RecommendSettingsCancelAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
