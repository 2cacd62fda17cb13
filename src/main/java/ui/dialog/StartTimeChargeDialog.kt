/*
 * Builds a dialog from a fixed layout and gives its OK button a ClickListener that receives this
 * dialog.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import app.callback.ClickListener
import app.res4.LayoutResourceIds
import app.res4.ResourceIds
import app.res4.StyleResourceIds

class StartTimeChargeDialog(
    context: Context,
    themeResId: Int = StyleResourceIds.dialog,
) : Dialog(context, themeResId) {
    /**
     * Lets callers set the message text after construction; it stays null if the layout has no
     * tv_content view.
     */
    var contentView: TextView? = null

    init {
        setContentView(LayoutResourceIds.dialog_start_time_charge)
        contentView = findViewById(ResourceIds.tv_content)
        findViewById<View>(ResourceIds.btn_ok).setOnClickListener(ClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
