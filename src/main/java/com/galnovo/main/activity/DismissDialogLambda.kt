/*
 * Holds one shared instance of a callback that dismisses the dialog it is given, allowing state
 * loss.
 */
package com.galnovo.main.activity

import app.fragment.AppDialogFragment

class DismissDialogLambda : (AppDialogFragment) -> Unit {
    companion object {
        val INSTANCE: DismissDialogLambda = DismissDialogLambda()
    }

    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }
}
