/*
 * Hosts a payment web page in a WebView, loading the link from the global config and exposing a
 * JsBridge object to the page's JavaScript under the name "android". The WebViewClient updates
 * currentPageUrl on every page start and keeps all navigation inside this WebView. getToken
 * compares that URL with the configured link before returning the session token. The other bridge
 * calls finish the activity, post an EventBus event, show a toast, read user session values, or
 * record tracking events once their arguments are non-null. Lifecycle callbacks pause, resume and
 * destroy the WebView along with the activity.
 */
package com.galnovo.main.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.GlobalConfigBean;
import com.galnovo.common.bean.UserBean;
import com.galnovo.main.guide.GuideBaseInfo;

import org.greenrobot.eventbus.EventBus;
import app.event2.ActivityEvent;
import app.event2.CallEvent;
import app.event2.ChatEvent;
import app.event2.UserBehaviorEvent;
import app.report.EventTracker;
import app.res3.LayoutRes;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.res5.UserSession;
import app.adapter.CommentTracker;

@Route(path = "/main/ThirdPaymentActivity")
public class ThirdPaymentActivity extends AbsActivity {
    /**
     * Created in main() from the layout; the lifecycle callbacks check it for null because they
     * can run without main() having set it.
     */
    public WebView webView;

    /**
     * Written on the UI thread by main() and onPageStarted, but read by getToken, which the
     * WebView calls on its own JavaScript bridge thread; volatile lets that thread see the latest
     * URL.
     */
    private volatile String currentPageUrl;

    /**
     * True only when the current page's scheme, host and port match those of the configured link.
     * Scheme and host are compared without regard to case. A null config, link or current URL
     * gives false, as does a link with no scheme or host.
     */
    private boolean isConfiguredOrigin() {
        GlobalConfigBean globalConfig = UserSession.globalConfig;
        String link = globalConfig == null ? null : globalConfig.getLink();
        String current = currentPageUrl;
        if (link == null || current == null) {
            return false;
        }
        Uri expected = Uri.parse(link);
        Uri actual = Uri.parse(current);
        return expected.getScheme() != null && expected.getHost() != null
                && expected.getScheme().equalsIgnoreCase(actual.getScheme())
                && expected.getHost().equalsIgnoreCase(actual.getHost())
                && expected.getPort() == actual.getPort();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activity_third_payment;
    }

    @Override
    public void main() {
        super.main();

        webView = findViewById(ViewIds.wv_third_payment_container);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Every load goes to the network and bypasses the WebView cache, so each visit shows fresh
        // payment content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新的窗口
        // Every public method of JsBridge marked @JavascriptInterface becomes callable from page
        // script as android.methodName(...).
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        GlobalConfigBean globalConfig = UserSession.globalConfig;
        String link = globalConfig == null ? null : globalConfig.getLink();

        // With a null or empty link nothing is loaded, and currentPageUrl stays null, so getToken
        // returns "" until some page starts.
        if (link != null && !link.equals("")) {
            // Set before loading so that the origin check has a URL even before onPageStarted
            // fires.
            currentPageUrl = link;
            webView.loadUrl(link);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Records each page as it starts, including redirects and links kept in this
                // WebView by shouldOverrideUrlLoading, so isConfiguredOrigin always tests the page
                // now showing.
                currentPageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Defines ResizeImages in the page. It shrinks any image wider than the body to
                // the body's client width; for example, an 800-pixel image in a 360-pixel body
                // becomes 360 wide, while narrower images are left alone.
                String t = "javascript:function ResizeImages() {" +
                        "var myimg,oldwidth;" +
                        "var maxwidth = document.body.clientWidth;" +
                        "for(i=0;i <document.images.length;i++){" +
                        "myimg = document.images[i];" +
                        "if(myimg.width > maxwidth){" +
                        "oldwidth = myimg.width;" +
                        "myimg.width = maxwidth;" +
                        "}" +
                        "}" +
                        "}";
                // The definition has to run before the call on the next line; otherwise
                // ResizeImages would not exist yet.
                view.loadUrl(t);
                view.loadUrl("javascript:ResizeImages();");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // WebViewClient's default implementation cancels the load on an SSL error, so the
                // page stops and the toast only explains why.
                super.onReceivedSslError(view, handler, error);

                Toast.makeText(ThirdPaymentActivity.this, StringIds.webview_ssl_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every requested URL in this same WebView and returns true, so navigation
                // never leaves the activity and each new page passes through onPageStarted.
                view.loadUrl(url);
                return true;
            }
        });

    }


    // Exposed to the page's JavaScript as "android"
    public class JsBridge {

        @android.webkit.JavascriptInterface
        public void finishPage() {
            ThirdPaymentActivity.this.finish();
        }

        /**
         * Posts a fresh GuideBaseInfo to the default EventBus; whatever subscribes to that type
         * reacts to the payment success.
         */
        @android.webkit.JavascriptInterface
        public void notifyPaymentSuccess() {
            EventBus.getDefault().post(new GuideBaseInfo());
        }

        @android.webkit.JavascriptInterface
        public void showToast(String message) {
            // A null message from script is ignored, since no toast is built for it.
            if (message != null) {
                Toast.makeText(ThirdPaymentActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @android.webkit.JavascriptInterface
        public String getCountry() {
            // Returns the country code of the session user, or "" if the user, their country info
            // or the code is missing.
            UserBean userBean = UserSession.getInstance().getUserBean();

            if (userBean != null && userBean.getCountryInfo() != null && userBean.getCountryInfo().getCountry_code() != null) {
                return userBean.getCountryInfo().getCountry_code();
            }

            return "";
        }

        @android.webkit.JavascriptInterface
        public String getUserId() {
            String userId = UserSession.getInstance().getUserId();

            return userId == null ? "" : userId;
        }

        @android.webkit.JavascriptInterface
        public String getToken() {
            // Pages from any origin other than the configured link get "", so the token is only
            // exposed to that origin.
            if (!isConfiguredOrigin()) {
                return "";
            }
            String token = UserSession.getInstance().getToken();

            return token == null ? "" : token;
        }

        @android.webkit.JavascriptInterface
        public void loginAction(String sourcePagePathId, String targetPagePathId) {
            // Each tracking method records an event only when all of its arguments are non-null;
            // otherwise the call does nothing. The trailing integer picks the event kind.
            if (sourcePagePathId != null && targetPagePathId != null) {
                EventTracker.recordEvent(new UserBehaviorEvent(sourcePagePathId, targetPagePathId, 1));
            }
        }

        @android.webkit.JavascriptInterface
        public void loginSuccessAction(String sourcePagePathId, String targetPagePathId) {
            if (sourcePagePathId != null && targetPagePathId != null) {
                EventTracker.recordEvent(new UserBehaviorEvent(sourcePagePathId, targetPagePathId, "0", 2));
            }
        }

        @android.webkit.JavascriptInterface
        public void clickSPMAction(String targetPagePathId) {
            if (targetPagePathId != null) {
                CommentTracker.report(targetPagePathId, 19);
            }
        }

        @android.webkit.JavascriptInterface
        public void showSPMAction(String targetPagePathId) {
            if (targetPagePathId != null) {
                EventTracker.recordEvent(new ActivityEvent(targetPagePathId, "", "", "", "", 22));
            }
        }

        @android.webkit.JavascriptInterface
        public void changeCountryAction(String sourcePagePathId, String targetPagePathId) {
            if (sourcePagePathId != null && targetPagePathId != null) {
                EventTracker.recordEvent(new ChatEvent(sourcePagePathId, targetPagePathId, 13));
            }
        }

        @android.webkit.JavascriptInterface
        public void choosePaymentMethodAction(String sourcePagePathId, String targetPagePathId) {
            if (sourcePagePathId != null && targetPagePathId != null) {
                EventTracker.recordEvent(new CallEvent(sourcePagePathId, targetPagePathId, 13));
            }
        }

        @android.webkit.JavascriptInterface
        public void paymentStartAction(String sourcePagePathId, String targetPagePathId, String paymentType, String country, String coinValue, String packageName, String packageId, String orderId) {

            // All eight arguments must be non-null, though only the page ids and orderId are
            // passed on.
            if (sourcePagePathId != null && targetPagePathId != null && paymentType != null && country != null && coinValue != null && packageName != null && packageId != null && orderId != null) {
                // The recorded payment channel is the fixed string "GOOGLEPLAY", whatever
                // paymentType holds.
                EventTracker.recordEvent(new UserBehaviorEvent(sourcePagePathId, targetPagePathId, orderId, "GOOGLEPLAY", 10));
            }

        }

        @android.webkit.JavascriptInterface
        public void paymentSuccessAction(String sourcePagePathId, String targetPagePathId, String paymentType, String country, String coinValue, String packageName, String packageId, String orderId) {
            if (sourcePagePathId != null && targetPagePathId != null && paymentType != null && country != null && coinValue != null && packageName != null && packageId != null && orderId != null) {
                // Besides the page ids and order, only coinValue is passed on for a successful
                // payment.
                EventTracker.recordEvent(new ActivityEvent(sourcePagePathId, targetPagePathId, orderId, coinValue, 8));
            }
        }

        @android.webkit.JavascriptInterface
        public void paymentFailAction(String sourcePagePathId, String targetPagePathId, String paymentType, String country, String coinValue, String packageName, String packageId, String orderId) {
            if (sourcePagePathId != null && targetPagePathId != null && paymentType != null && country != null && coinValue != null && packageName != null && packageId != null && orderId != null) {
                EventTracker.recordEvent(new ActivityEvent(sourcePagePathId, targetPagePathId, orderId, 7));
            }
        }

        @android.webkit.JavascriptInterface
        public void paymentCancelAction(String sourcePagePathId, String targetPagePathId, String paymentType, String country, String coinValue, String packageName, String packageId, String orderId) {

            if (sourcePagePathId != null && targetPagePathId != null && paymentType != null && country != null && coinValue != null && packageName != null && packageId != null && orderId != null) {
                EventTracker.recordEvent(new UserBehaviorEvent(sourcePagePathId, targetPagePathId, orderId, 9));
            }
        }

        @android.webkit.JavascriptInterface
        public void showH5CoinRechargePageAction(String sourcePagePathId) {
            if (sourcePagePathId != null) {
                EventTracker.recordEvent(new ActivityEvent(sourcePagePathId, 21));
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, which releases its
        // resources while the view still exists.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // Paused together with the WebView, which stops its timers and script work while the
            // activity is hidden.
            webView.getSettings().setLightTouchEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // JavaScript is switched on at each resume; both the bridge and the image-resize
            // script injected in onPageFinished depend on it.
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }
}
