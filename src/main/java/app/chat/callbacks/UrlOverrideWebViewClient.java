/*
 * Routes web view URL loads through WebViewActivity.shouldOverride; it returns true to take over
 * the load when that says so, and otherwise defers to the default WebViewClient.
 */
package app.chat.callbacks;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ljoy.chatbot.WebViewActivity;

public class UrlOverrideWebViewClient extends WebViewClient {
    private final WebViewActivity activity;

    public UrlOverrideWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based callback acts only on API level N and above, and the string-based one
        // only below it, so on any device shouldOverride is consulted by one of the two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                WebViewActivity.shouldOverride(activity, view, request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N &&
                WebViewActivity.shouldOverride(activity, view, url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
