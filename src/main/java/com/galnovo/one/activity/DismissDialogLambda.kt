/*
 * A reusable function object that dismisses the dialog fragment it is given, allowing state loss;
 * instance is a shared singleton.
 */
package com.galnovo.one.activity

import app.fragment.AppDialogFragment

class DismissDialogLambda : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }

    companion object {
        @JvmField
        val instance = DismissDialogLambda()
    }
}
