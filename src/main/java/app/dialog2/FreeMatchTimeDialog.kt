/*
 * Shows a centered, cancelable 291×349dp dialog that slides in using the bottom-to-top animation.
 * It tells the user how many free matches they have, taking the count from the "FREE_COUNT"
 * argument. Its get button hands the click to ClickListener with this dialog.
 */
package app.dialog2

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import app.callback.ClickListener
import app.dialog.BaseDialog
import app.res3.StringIds
import app.res3.ViewIds

class FreeMatchTimeDialog : BaseDialog() {

    companion object {
        const val DEFAULT_COUNT = 0
    }

    override fun canCancel(): Boolean = true

    override fun getDialogStyle(): Int = app.res3.StyleRes.dialog

    override fun getLayoutId(): Int = app.res3.LayoutRes.dialog_get_free_match_time

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The value is 0 when the key is missing. It is null when there are no arguments at all,
        // and the text then reads "null".
        val count = arguments?.getInt("FREE_COUNT", DEFAULT_COUNT)
        val tvTip = findViewById(ViewIds.tv_tip) as TextView
        // If formatting the string fails, the error is only printed and the tip keeps its layout
        // text.
        try {
            tvTip.text = getString(
                StringIds.free_match_count_String, count.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        findViewById(ViewIds.tv_get).setOnClickListener(
            ClickListener(this)
        )
    }

    override fun setWindowAttributes(window: Window?) {
        window?.run {
            setWindowAnimations(app.res3.StyleRes.bottomToTopAnim)
            val params = attributes
            params.gravity = Gravity.CENTER
            // These sizes are converted to pixels for the current screen density.
            params.width = app.util2.DimenUtils.dp2px(291)
            params.height = app.util2.DimenUtils.dp2px(349)
            attributes = params
        }
    }

}
