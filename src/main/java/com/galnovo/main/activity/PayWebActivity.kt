/*
 * Hosts a web-based recharge page in an Html5Webview, reached through the router path
 * /main/PayWebActivity. The page URL, pay method and order id come from intent extras. The page
 * can call close(isSuccess, message) on the object exposed as "android", which hands the result to
 * a MultiTaskRunnable. UserSession.payPageOpen is true while the page exists. The back key reports
 * a cancel event before leaving.
 */
package com.galnovo.main.activity

import android.view.ViewGroup
import android.webkit.JavascriptInterface
import ads.BillingReporter
import app.callback.MultiTaskRunnable
import click.ActionClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.main.R
import com.galnovo.main.views.Html5Webview
import app.res5.UserSession

//充值
@Route(path = "/main/PayWebActivity")
class PayWebActivity : CommonBaseActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    var webView: Html5Webview? = null

    var payMethod: String? = null
    var orderId: String? = null

    override fun getLayoutId(): Int = R.layout.activity_pay_web

    override fun getTitleRes(): Int {
        return R.string.charge
    }

    inner class JsBridge {

        /**
         * 关闭充值页面
         * @param isSuccess 是否支付成功
         */
        @JavascriptInterface
        fun close(isSuccess: String, message: String) {
            // JavaScript interface methods run on a WebView background thread, so the work is
            // posted to the view to run on the main thread.
            webView?.post(
                MultiTaskRunnable(
                    message,
                    isSuccess,
                    this@PayWebActivity
                )
            )
        }
    }

    override fun initContent() {
        super.initContent()

        setupHeader()
        titleView?.getBackView()?.setOnClickListener(ActionClickListener(this))

        val url = intent.getStringExtra("url")
        payMethod = intent.getStringExtra("pay_method")
        orderId = intent.getStringExtra("order_id")

        webView = findViewById(R.id.pay_wv)
        webView?.addJavascriptInterface(JsBridge(), "android")
        // Without a url extra, nothing is loaded.
        if (url != null) {
            webView?.loadUrl(url)
        }
        // Reset to false in onDestroy(), so the flag covers exactly the page's lifetime.
        UserSession.getInstance().payPageOpen = true
    }

    override fun onBackPressed() {
        // A missing pay method or order id is reported as an empty string.
        BillingReporter.reportEvent(
            payMethod ?: "", orderId ?: "", "coins", 1, "cancel"
        )
        super.onBackPressed()
    }

    override fun onDestroy() {
        UserSession.getInstance().payPageOpen = false
        // The WebView is stopped, JavaScript is switched off, history and children are cleared,
        // and the view is detached from its parent before destroy() is called.
        webView?.run {
            stopLoading()
            settings?.javaScriptEnabled = false
            clearHistory()
            clearView()
            removeAllViews()
            this@PayWebActivity.webView?.let { view ->
                val tmpView = parent
                if (tmpView != null) {
                    (tmpView as ViewGroup).removeView(view)
                }
            }
            destroy()
        }
        super.onDestroy()
    }
}
