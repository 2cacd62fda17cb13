/*
 * Closes the recharge dialog activity through `finishWithResult`. Every value of `mode` goes
 * through the same call, since both branches are identical.
 */
package app.callback

import android.view.View
import com.galnovo.main.activity.MatchDownTimeRechargeDialogActivity

class DownTimeRechargeClickListener(
    private val activity: MatchDownTimeRechargeDialogActivity,
    private val mode: Int
) : View.OnClickListener {

    public override fun onClick(v: View?) {
        when (mode) {
            0-> {
                activity.finishWithResult()
                return
            }
            else -> {
                activity.finishWithResult()
                return
            }
        }
    }
}
