package app.dialog2

import android.view.View

/**
 * The claim button of the new-user VIP gift: hands the dialog to its callback, which dismisses it
 * and claims the gift.
 */
class ClickCallbackListener(private val dialog: NewUserFreeVipDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismissCallback?.invoke(dialog)
    }
}
