/*
 * A stateless singleton dialog action that only dismisses the dialog, allowing state loss.
 */
package app.callback

import app.fragment.AppDialogFragment

/**
 * 关闭对话框动作
 * 简单的关闭消息/对话框操作
 */
object DismissDialogAction5 : (AppDialogFragment) -> Unit {
    override fun invoke(dialogFragment: AppDialogFragment) {
        dialogFragment.dismissAllowingStateLoss()
    }
}
