/*
 * Only dismisses the given dialog, allowing state loss; it starts no other action.
 */
package app.callback

import app.fragment.AppDialogFragment

/** 关闭对话框的动作。 */
internal object PermissionResultCancelAction : Function1<AppDialogFragment, Unit> {
  override fun invoke(dialog: AppDialogFragment) { dialog.dismissAllowingStateLoss() }
}
