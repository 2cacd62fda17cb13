/*
 * Click listener for the recharge screen; action 0 and every other value both call
 * finishWithRechargeResult, so the action has no effect on the result.
 */
package app.callback

import android.view.View
import com.galnovo.main.activity.RechargeActivity

class RechargeClickListener(
    val activity: RechargeActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finishWithRechargeResult()
            else -> activity.finishWithRechargeResult()
        }
    }
}
