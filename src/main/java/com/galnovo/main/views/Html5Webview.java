/*
 * A WebView that sets itself up in every constructor, so it behaves the same whether it is built
 * in code or inflated from a layout. init() turns on JavaScript and DOM storage, lets pages lay
 * out at their own viewport width scaled down to fit, and installs a plain WebViewClient.
 */
package com.galnovo.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's H5 pages (pay page, banners): JavaScript and DOM storage on, pages open
 * inside the view.
 */
public class Html5Webview extends WebView {

    public Html5Webview(Context context) {
        super(context);
        init();
    }

    public Html5Webview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Html5Webview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lays the page out at the width its viewport meta asks for, and the next line zooms it
        // out so that width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A default WebViewClient is enough for this; without any client, a link would be handed
        // to another app.
        setWebViewClient(new WebViewClient());
    }
}
