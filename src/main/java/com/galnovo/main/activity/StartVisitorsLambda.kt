/*
 * Opens VisitorsActivityV2 from the recharge screen and finishes that screen so back does not
 * return to it.
 */
package com.galnovo.main.activity

import android.content.Intent

class StartVisitorsLambda(
    private val self: VisitorsV2VipRechargeActivity,
) : () -> Unit {
    override fun invoke() {
        self.startActivity(Intent(self, VisitorsActivityV2::class.java))
        self.finish()
    }
}
