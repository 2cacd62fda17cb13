/*
 * Shows one web page full screen in a WebView built in code, taking the address and a title switch
 * from the intent extras that start writes. Link clicks load inside the same view, and Back walks
 * the page history before leaving. The view is destroyed together with the activity. When the
 * title switch is on, each finished page that has a title becomes the activity title.
 */
package com.galnovo.common.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A plain web page screen (agreement, terms, menu links): loads the "url" extra, follows links in
 * place and goes back through the page history first. "hasTitle" shows the page's title.
 */
public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    public boolean hasTitle;

    public static void start(Context context, String url, boolean hasTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("hasTitle", hasTitle);
        // An application or service context has no task to join, so it needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasTitle = getIntent().getBooleanExtra("hasTitle", false);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (hasTitle && !TextUtils.isEmpty(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the page blank instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
