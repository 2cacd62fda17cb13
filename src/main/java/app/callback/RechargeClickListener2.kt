/*
 * Click listener for the recharge dialog screen that calls exitWithResult. Mode 0 and every other
 * mode take the same path, so mode changes nothing.
 */
package app.callback

import android.view.View
import com.galnovo.main.activity.RechargeDialogActivity

internal class RechargeClickListener2(val activity: RechargeDialogActivity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val c = activity
                c.exitWithResult()
            }
            else -> {
                val c = activity
                c.exitWithResult()
            }
        }
    }
}
