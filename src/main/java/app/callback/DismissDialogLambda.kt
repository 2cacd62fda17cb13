/*
 * Dismisses the edit screen's loading dialog if there is one, returning null when loadingDialog is
 * null and Unit otherwise.
 */
package app.callback

import com.galnovo.main.activity.MyInfoEditActivity

internal class DismissDialogLambda(private val activity: MyInfoEditActivity) : () -> Unit? {
    override fun invoke(): Unit? {
        return activity.loadingDialog?.dismiss()
    }
}
