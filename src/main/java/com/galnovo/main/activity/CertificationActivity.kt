/*
 * Runs a multi-page certification flow inside one container. onCreate resets the shared upload
 * data and requests the guide configuration, which CertificationCallback receives, while pages
 * read the config and upload data through GuideCallback. Each page action in pendingSteps runs in
 * turn as the current page reports its step through onStepChanged. Once the list is used up, the
 * host status screen opens with status 0 and this activity finishes.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.os.Bundle
import app.bundle.BundleBuilder
import app.callback.CertificationAddFragmentAction
import app.callback.CertificationAddTabAction
import app.callback.CertificationCallback
import app.callback.ShowCertificationStepAction
import app.match.GestureCertificationFragment
import app.res3.ViewIds
import app.util2.CommonUtils
import app.guide.GuideCallback
import app.res3.LayoutRes
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.http.HttpClient
import com.galnovo.main.guide.GuideConfigData
import com.galnovo.main.guide.GuideUploadData
import kotlin.jvm.internal.Ref

class CertificationActivity : CommonBaseActivity(), GuideCallback {

    var guideConfig: GuideConfigData? = null
    private var upload: GuideUploadData? = null
    /**
     * onStepChanged treats a reported step as a position in this list and runs the entry after it.
     */
    val pendingSteps = ArrayList<() -> Unit>(8)

    /** Index handed to the next page; each page reports it back through onStepChanged. */
    private val stepIndex = Ref.IntRef()

    override fun getLayoutId() = LayoutRes.activity_empty

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GuideUploadData.clean()
        upload = GuideUploadData.getInstance()
        HttpClient.getInstance()
            .post("Home.GetGuideConfig", "getGuideConfig")
            .execute(CertificationCallback(this))
    }

    override fun getConfig() = guideConfig

    override fun getUploadData() = upload

    override fun onStepChanged(step: Int) {
        // With four steps, a report of 2 runs pendingSteps[3], while a report of 3 gives 4, which
        // is not below the size, so the status screen opens.
        val next = step + 1
        if (next < pendingSteps.size) {
            pendingSteps[next].invoke()
        } else {
            startActivity(Intent(this, HostAuthStatusActivity::class.java).apply {
                putExtra("status", "0")
            })
            finish()
        }
    }

    /** The gesture photo page. */
    fun icreate() {
        // Takes the current index and then advances it, so the first page created gets 0.
        val i = stepIndex.element++
        CommonUtils.replaceFragment(this, GestureCertificationFragment().apply {
            arguments = BundleBuilder.putInt("index", i)
            callback = this@CertificationActivity
        }, ViewIds.container)
    }

    /** The six photos page. */
    fun addTab() = CertificationAddTabAction(stepIndex, this).invoke()

    /** The language page. */
    fun addFragment() = CertificationAddFragmentAction(stepIndex, this).invoke()

    /** The video page. */
    fun showStep() = ShowCertificationStepAction(stepIndex, this).invoke()

    override fun canSwipeBack() = false

    override fun shouldSkipSystemInsets() = true
}
