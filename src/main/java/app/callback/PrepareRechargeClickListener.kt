package app.callback

import android.view.View
import com.galnovo.main.activity.PrepareMatchRechargeDialogActivity

class PrepareRechargeClickListener(private val activity: PrepareMatchRechargeDialogActivity, private val mode: Int) : View.OnClickListener {
    /**
     * Both modes call exitDialog, so mode does not change behavior.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> activity.exitDialog()
            else -> activity.exitDialog()
        }
    }
}
