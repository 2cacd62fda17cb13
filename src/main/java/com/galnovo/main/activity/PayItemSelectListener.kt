/*
 * Passes PayChannelDialog's choice back to NovicePackDialogActivity: it stores the chosen pay item
 * and starts payment with it.
 */
package com.galnovo.main.activity

import com.galnovo.main.bean.PayItem
import app.dialog2.PayChannelDialog

class PayItemSelectListener(
    private val activity: NovicePackDialogActivity
) : PayChannelDialog.PayItemListener {
    override fun onPayItemSelected(item: PayItem) {
        activity.selectedPayItem = item
        NovicePackDialogActivity.startPayment(activity)
    }
}
