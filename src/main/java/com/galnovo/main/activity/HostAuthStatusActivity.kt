/*
 * Shows the host verification status as one of three panels, chosen from the "status" intent
 * extra, both on first launch and when a new intent arrives. Each time the extra reads "0", base
 * info is fetched from the server with a HostAuthUserCallback that is given this activity. The two
 * buttons share HostAuthClickListener and differ only in the int passed to it.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import app.api.ServerApi
import app.callback.HostAuthClickListener
import app.callback.HostAuthUserCallback
import com.galnovo.common.arch.CommonBaseActivity
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds

class HostAuthStatusActivity : CommonBaseActivity() {
    /**
     * initContent overwrites this default with the extra, so with no extra it becomes null. In
     * that case no panel is switched and no fetch is made.
     */
    var status: String? = "0"

    override fun getLayoutId() = LayoutRes.activity_host_verify_status

    override fun initContent() {
        super.initContent()
        title = resources.getString(StringIds.host_title)
        status = intent?.getStringExtra("status")?.also {
            updateStatusView(it)
        }
        findViewById<Button>(ViewIds.btn_auth_success).setOnClickListener(
            HostAuthClickListener(
                this,
                0
            )
        )
        findViewById<Button>(ViewIds.btn_auth_retake_video).setOnClickListener(
            HostAuthClickListener(
                this,
                1
            )
        )
        if ("0" == status) {
            ServerApi.fetchNewBaseInfo(HostAuthUserCallback(this))
        }
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    /**
     * setIntent makes later intent reads see the new extras. A missing extra again leaves the
     * panels as they were.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        status = intent?.getStringExtra("status")
        setIntent(intent)
        status?.also {
            updateStatusView(it)
        }
        if ("0" == status) {
            ServerApi.fetchNewBaseInfo(HostAuthUserCallback(this))
        }
    }

    /**
     * Exactly one panel ends up visible: "1" shows success, "2" shows failure, and any other
     * value, null included, shows progress, so "0" shows progress.
     */
    fun updateStatusView(status: String?) {
        when (status) {
            "1" -> {
                findViewById<LinearLayout>(ViewIds.ll_host_status_success).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.ll_host_status_fail).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ll_host_status_progress).visibility = View.GONE
            }
            "2" -> {
                findViewById<LinearLayout>(ViewIds.ll_host_status_success).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ll_host_status_fail).visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.ll_host_status_progress).visibility = View.GONE
            }
            else -> {
                findViewById<LinearLayout>(ViewIds.ll_host_status_success).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ll_host_status_fail).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.ll_host_status_progress).visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
