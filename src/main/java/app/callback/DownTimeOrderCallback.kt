package app.callback

import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MatchDownTimeRechargeDialogActivity

/**
 * Coin order of the match countdown recharge dialog, as RechargeOrderCallback is for the recharge
 * dialog: an H5 order opens the payment link, a Google Play order starts the purchase of the rule's
 * product; no order id, another channel or a failed request cancels the recharge.
 */
class DownTimeOrderCallback(private val activity: MatchDownTimeRechargeDialogActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (activity.isFinishing) return
        if (!startCoinOrder(activity, code, info, activity.selectedItem?.payment, activity.rule?.product_id, activity.orderIdMap)) {
            activity.cancelRecharge()
        }
    }

    override fun onError() {
        super.onError()
        activity.cancelRecharge()
    }
}
