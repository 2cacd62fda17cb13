/*
 * Shows the certification success screen and hands its back button and the cl_fb_address view to
 * CertificationClickListener, told apart by the codes 0 and 1.
 */
package com.galnovo.main.activity

import android.view.View
import app.callback.CertificationClickListener
import app.res3.LayoutRes
import app.res3.ViewIds
import com.galnovo.common.arch.CommonBaseActivity

class CertificationSuccessActivity : CommonBaseActivity() {

    override fun getLayoutId(): Int {
        return LayoutRes.activity_certification_success
    }

    override fun canSwipeBack(): Boolean {
        // Allows swipe-back, unlike the certification flow, which returns false.
        return true
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun initContent() {
        super.initContent()
        findViewById<View>(ViewIds.back_button)
            .setOnClickListener(CertificationClickListener(this, 0))
        findViewById<View>(ViewIds.cl_fb_address)
            .setOnClickListener(CertificationClickListener(this, 1))
    }
}
