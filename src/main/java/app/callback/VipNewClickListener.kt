/*
 * Click handler for the VIP screen, chosen by `mode`. Mode 0 closes the activity. Mode 1 dismisses
 * the alert dialog, records a `ChatEvent` and opens third-party payment. Any other mode only
 * dismisses the dialog.
 */
package app.callback

import android.view.View
import app.event2.ChatEvent
import app.report.EventTracker
import app.util2.RouteNavigator
import com.galnovo.main.activity.VipNewActivity

class VipNewClickListener(private val activity: VipNewActivity, private val mode: Int) : View.OnClickListener {
    public override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.finish()
            1 -> {
                // The dialog is dismissed before the event is recorded and the payment screen is
                // opened.
                activity.alertDialog.dismiss()
                EventTracker.recordEvent(ChatEvent("01010200201", 19))
                RouteNavigator.openThirdPayment()
            }
            else -> activity.alertDialog.dismiss()
        }
    }
}
