/*
 * Opens CrmPreloadActivity with the "type" extra set to "vip_sign_up" whenever onNoDoubleClick
 * fires for the view it is attached to.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.view.View
import app.util2.DebouncedClickListener

class SignUpClickListener(
    private val activity: VipNewActivity
) : DebouncedClickListener() {
    override fun onNoDoubleClick(view: View?) {
        activity.startActivity(Intent(activity, CrmPreloadActivity::class.java).apply { putExtra("type", "vip_sign_up") })
    }
}
