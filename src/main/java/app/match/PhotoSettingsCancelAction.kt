/*
 * Dialog cancel action that only dismisses the dialog, allowing state loss.
 */
package app.match

import app.fragment.AppDialogFragment

object PhotoSettingsCancelAction : (AppDialogFragment) -> Unit {

    override fun invoke(p1: AppDialogFragment) {
        p1.dismissAllowingStateLoss()
    }
}
