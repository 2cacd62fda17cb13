package com.galnovo.main.activity

import android.content.Intent
import android.os.Bundle
import app.callback.CertificationCallback
import app.guide.GuideCallback
import app.res3.LayoutRes
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.http.HttpClient
import com.galnovo.main.guide.GuideConfigData
import com.galnovo.main.guide.GuideUploadData

class CertificationActivity : CommonBaseActivity(), GuideCallback {

    /**
     * Stays null until something assigns it; getConfig returns whatever is held at the time.
     */
    private var config: GuideConfigData? = null
    private var upload: GuideUploadData? = null
    private val steps = ArrayList<() -> Unit>(8)

    override fun getLayoutId() = LayoutRes.activity_empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing first means this flow starts from fresh upload data, not values left by an
        // earlier run.
        GuideUploadData.clean()
        upload = GuideUploadData.getInstance()
        HttpClient.getInstance()
            .post("Home.GetGuideConfig", "getGuideConfig")
            .execute(CertificationCallback(this))
    }

    override fun getConfig() = config

    override fun getUploadData() = upload

    /**
     * Runs the step after the one just reported. Past the last entry, or with an empty list, it
     * opens the status screen with "0" and closes this flow.
     */
    override fun onStepChanged(step: Int) {
        val next = step + 1
        if (next < steps.size) {
            steps[next].invoke()
        } else {
            startActivity(Intent(this, HostAuthStatusActivity::class.java).apply {
                putExtra("status", "0")
            })
            finish()
        }
    }

    override fun canSwipeBack() = false

    override fun shouldSkipSystemInsets() = true
}
