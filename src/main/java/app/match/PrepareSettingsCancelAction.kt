/*
 * Dismisses the given dialog, allowing state loss; the class holds no state, so one shared
 * INSTANCE serves every caller.
 */
package app.match

import app.fragment.AppDialogFragment

internal class PrepareSettingsCancelAction : (AppDialogFragment) -> Unit {
    companion object {
        val INSTANCE: PrepareSettingsCancelAction = PrepareSettingsCancelAction()
    }

    override fun invoke(invoke: AppDialogFragment) {
        invoke.dismissAllowingStateLoss()
    }
}
