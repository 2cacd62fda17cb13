/*
 * Shows a token-bearing page from ApiUrls in a WebView, after asking the user session to refresh
 * its token and user info. The URL is built right after those calls, without waiting on any result
 * here.
 */
package com.galnovo.main.activity

import android.webkit.WebSettings
import android.webkit.WebView
import app.callback.WebViewClientImpl
import com.galnovo.common.arch.AbsActivity
import app.res5.ApiUrls
import app.res5.UserSession
import app.res3.LayoutRes
import app.res3.ViewIds

class HistoryTimeActivity : AbsActivity() {
    override fun getLayoutId() = LayoutRes.activity_history_record

    override fun main() {
        UserSession.getInstance().refreshToken()
        UserSession.getInstance().refreshUserInfo()
        findViewById<WebView>(ViewIds.wv).loadUrl(ApiUrls.anchorOnlineWithTokenUrl())
        // These settings are applied after loadUrl is called. LOAD_CACHE_ELSE_NETWORK serves a
        // cached copy, even an expired one, before going to the network.
        findViewById<WebView>(ViewIds.wv).settings.run {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        findViewById<WebView>(ViewIds.wv).webViewClient = WebViewClientImpl()
    }

}
