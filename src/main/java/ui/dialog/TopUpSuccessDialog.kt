/*
 * Shows a full-screen, non-cancelable top-up success dialog that animates its root in and then
 * closes itself on a timer, using two posted RootAnimationTask runs.
 */
package ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import app.res4.ColorResourceIds
import app.res4.LayoutResourceIds
import app.res4.ResourceIds

class TopUpSuccessDialog(
    context: Context,
    themeResId: Int = android.R.style.Theme_Black_NoTitleBar_Fullscreen
) : AppCompatDialog(context, themeResId) {
    val root: View?

    init {
        // The no-title feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(context.getColor(ColorResourceIds.color_8018191A)))
        setContentView(LayoutResourceIds.dialog_in_chatting_top_up_success)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        root = findViewById(ResourceIds.in_chatting_top_up_success_dialog_root)
        root?.post(RootAnimationTask(this, 0))
        // The dismiss runs 2000 ms after posting, so the dialog stays up about 1500 ms after the
        // 500 ms entrance; if no root view is found, neither task runs.
        root?.postDelayed(RootAnimationTask(this, 1), 2000)
    }
}
