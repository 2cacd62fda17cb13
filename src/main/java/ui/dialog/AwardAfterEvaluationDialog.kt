/*
 * Shows a non-cancelable dialog reporting the coins earned after an evaluation, with a close
 * button and a receive button. The back key and the close button both lead to onClose. The receive
 * button's listener gets onReceive together with this dialog.
 */
package ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.res4.LayoutResourceIds
import app.res4.ResourceIds
import app.res4.StringResourceIds
import app.res4.StyleResourceIds

class AwardAfterEvaluationDialog(
    context: Context,
    themeResId: Int = StyleResourceIds.dialog,
    coin: Int,
    onReceive: (AppCompatDialog) -> Unit,
    onClose: () -> Unit,
) : AppCompatDialog(context, themeResId) {
    init {
        setContentView(LayoutResourceIds.dialog_award_after_eva)

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Because the dialog can't be cancelled, a back press reaches the caller only through this
        // listener's onClose call.
        setOnKeyListener(OnBackKeyListener(onClose))

        findViewById<TextView>(ResourceIds.desc)?.text =
            this.context.getString(StringResourceIds.get_coin_after_evaluation, "$coin")

        findViewById<ImageView>(ResourceIds.close_button)?.setOnClickListener(
            CloseClickListener(
                this,
                onClose
            )
        )

        findViewById<TextView>(ResourceIds.receive_button)?.setOnClickListener(
            ReceiveClickListener(
                onReceive,
                this
            )
        )
    }
}
