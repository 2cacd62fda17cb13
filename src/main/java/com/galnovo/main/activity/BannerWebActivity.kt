/*
 * Shows a titled web page in an Html5Webview, taking the page and title from the "bannerUrl" and
 * "title" intent extras. A custom WebViewClient keeps http and https links inside the view and
 * sends other schemes out through an ACTION_VIEW intent.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.res3.LayoutRes
import app.res3.ViewIds
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.main.views.Html5Webview

class BannerWebActivity : CommonBaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_banner_web
    }

    override fun main() {
        super.main()
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(ActionClickListener(this))
        val bannerUrl = intent.getStringExtra("bannerUrl")
        val title = intent.getStringExtra("title")
        findViewById<TextView>(ViewIds.tv_title).text = title
        // Set before the first load so that later navigations from the page pass through this
        // client.
        findViewById<Html5Webview>(ViewIds.banner_wv).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                val parse = Uri.parse(url)
                // A URL without a scheme is dropped: returning true cancels the navigation and
                // nothing loads.
                if (TextUtils.isEmpty(parse.scheme)) {
                    return true
                } else if (!(url?.startsWith("http") == true || url?.startsWith("http") == true)) {
                    // Non-web schemes are handed to another app
                    if (url != null) {
                        // Only schemes not starting with "http" reach here, and https matches that
                        // prefix too. A URL such as "tel:123" is sent out; if no app handles it,
                        // the exception is only logged.
                        try {
                            startActivity(Intent("android.intent.action.VIEW", parse))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    return false
                }
                // http and https links load in this same WebView, and returning true stops the
                // system from also handling them.
                webView?.loadUrl(url)
                return true
            }
        }
        // With no "bannerUrl" extra, the view stays blank.
        if (bannerUrl != null) {
            findViewById<Html5Webview>(ViewIds.banner_wv).loadUrl(bannerUrl)
        }
    }
}
