/*
 * Shared singleton click action that dismisses the given dialog, even after its host's state has
 * been saved.
 */
package com.galnovo.main.activity

import app.fragment.AppDialogFragment

object DismissDialogAction : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
