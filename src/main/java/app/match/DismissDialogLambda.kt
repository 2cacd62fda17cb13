/*
 * Dialog action that only dismisses, allowing state loss.
 */
package app.match

import app.fragment.AppDialogFragment

/**
 * 关闭对话框
 */
class DismissDialogLambda : (AppDialogFragment) -> Unit {

    override fun invoke(dialog: AppDialogFragment) {
        dialog.dismissAllowingStateLoss()
    }

}
