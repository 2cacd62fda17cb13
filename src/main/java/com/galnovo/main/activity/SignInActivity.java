/*
 * Hosts the sign-in web page in a WebView and exposes a JsBridge to its scripts under the name
 * android. The bridge gives the page the session token, user id and country code, and lets it show
 * toasts or close the screen. main() configures the view and starts loading signInUrl. It then
 * installs a client that shrinks oversized images after each page load and routes links: same-host
 * http or https URLs stay in the view, and anything else goes to an ACTION_VIEW intent. The
 * lifecycle overrides pause, resume and destroy the view.
 */
package com.galnovo.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovo.common.arch.AbsActivity;
import com.galnovo.common.bean.UserBean;

import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.res5.UserSession;

@Route(path = "/main/SignInActivity")
public class SignInActivity extends AbsActivity {
    
    public WebView webView ;

    public String signInUrl = "http://h5.host.example/app-host/sign-in/sign_in.html";

    @Override
    public int getLayoutId() {
        // Reuses the third-payment layout; its container is the WebView looked up in main().
        return LayoutRes.activity_third_payment ;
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
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The bridge is registered before the first load starts, so the first page can already
        // call it.
        webView.addJavascriptInterface(new JsBridge(),"android");

        // 网页加载方式
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        webView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // The field starts as a non-empty literal, so this guard only matters if it is reassigned
        // before main() runs.
        if (signInUrl != null && !signInUrl.equals("")) {
            webView.loadUrl(signInUrl);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 解决图片加载时候的分辨率问题
                view.loadUrl("javascript:function ResizeImages() {" +
                        "var myimg,oldwidth;" +
                        "var maxwidth = document.body.clientWidth;" +
                        "for(i=0;i <document.images.length;i++){" +
                        "myimg = document.images[i];" +
                        "if(myimg.width > maxwidth){" +
                        "oldwidth = myimg.width;" +
                        "myimg.width = maxwidth;" +
                        "}" +
                        "}" +
                        "}");
                view.loadUrl("javascript:ResizeImages();");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Falls back to the default WebViewClient handling of certificate errors, which
                // cancels the load.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never follows a link on its own.
                // Same-host links are loaded here explicitly, and other links go to the system; if
                // no app handles them, the exception is only logged.
                if (isSignInHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Accepts a URL only when its host equals signInUrl's host, ignoring case, and its scheme is
     * http or https. An https link to the same host passes, while a mailto link or a link to
     * another host does not. Null input returns false.
     */
    private boolean isSignInHost(String url) {
        if (url == null || signInUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(signInUrl);
        return target.getHost() != null
                && target.getHost().equalsIgnoreCase(base.getHost())
                && ("http".equalsIgnoreCase(target.getScheme()) || "https".equalsIgnoreCase(target.getScheme()));
    }

    @Override
    public void onDestroy() {
        if(null != webView){
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != webView ){
            webView.onPause();
            // Light touch is turned off on pause. JavaScript is only enabled in onResume, so page
            // scripts and bridge calls depend on the activity reaching resume.
            webView.getSettings().setLightTouchEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != webView ){
            webView.onResume();
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * The page calls these methods on a WebView background thread, not the main thread. Each
     * getter returns an empty string instead of null.
     */
    public class JsBridge {
        @JavascriptInterface
        public String getToken() {
            String token = UserSession.get().getToken();
            if (token != null) {
                return token;
            }
            return "";
        }

        @JavascriptInterface
        public String getUserId() {
            String userId = UserSession.get().getUserId();
            if (userId != null) {
                return userId;
            }
            return "";
        }

        @JavascriptInterface
        public String getCountry() {
            UserBean user = UserSession.get().getUserBean();
            // Each step of the chain is null-checked, so a user without country info gets an empty
            // string.
            if (user != null && user.getCountryInfo() != null && user.getCountryInfo().getCountry_code()!= null) {
                return user.getCountryInfo().getCountry_code();
            }
            return "";
        }

        @JavascriptInterface
        public void showToast(String content) {
            if (content != null) {
                Toast.makeText(SignInActivity.this,content,Toast.LENGTH_LONG).show();
            }
        }

        @JavascriptInterface
        public void finishPage() {
            // Closes this activity, whose onDestroy then destroys the WebView.
            finish();
        }
    }

}
