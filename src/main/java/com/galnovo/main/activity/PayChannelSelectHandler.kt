/*
 * Receives the channel picked in the pay channel dialog, stores it as the activity's selected pay
 * item, then starts payment.
 */
package com.galnovo.main.activity

import app.dialog2.PayChannelDialog
import com.galnovo.main.bean.PayItem

class PayChannelSelectHandler(private val activity: RechargeDialogActivity) :
    PayChannelDialog.PayItemListener {
    override fun onPayItemSelected(item: PayItem) {
        activity.selectedPayItem = item
        RechargeDialogActivity.startPay(activity)
    }
}
