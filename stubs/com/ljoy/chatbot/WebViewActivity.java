// Stand-in for the ljoy / ELVA support-chat SDK (com.ljoy.chatbot), which no registry serves. Only what the app uses,
// under the names the app uses (the minified names of the SDK build the app was made from are its API here).
package com.ljoy.chatbot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The SDK's web page screen (FAQ pages, links from the chat): loads the "url" extra. */
public class WebViewActivity extends AppCompatActivity {
    /** Set to 2 once the user has evaluated a chat session. */
    public static int X;
    /** 1 once a page has been shown. */
    public static int loadState;

    public WebView contentView;
    public View progressView;
    public View loadingView;
    public View errorView;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressView = new ProgressBar(this);
        loadingView = new ProgressBar(this);
        errorView = new TextView(this);
        contentView = new WebView(this);
        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverride(WebViewActivity.this, view, url);
            }
        });
        for (View v : new View[]{progressView, loadingView, errorView, contentView}) {
            root.addView(v);
        }
        setContentView(root);
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        reloadPage();
    }

    public void reloadPage() {
        if (url != null && !url.isEmpty()) {
            contentView.loadUrl(url);
        }
    }

    /** Links that are not web pages (mail, phone, store, other apps) go to the app that handles them. */
    public static boolean shouldOverride(WebViewActivity activity, WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
