/*
 * Preloads pages off-screen. For each PreloadBean it takes a WebView from the pool with the
 * application context, configures it, starts loading the bean's URL invisibly, and caches the view
 * under the page name.
 */
package webview;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galnovo.common.CommonAppContext;
import com.galnovo.common.bean.PreloadBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WebViewPreloader {

    public static LinkedHashMap<String, WebView> webViewCache;
    public static Map<String, List<PreloadBean>> preloadBeans;

    /**
     * 预加载webView及url
     */
    public static void preloadPages(Map<String, List<PreloadBean>> pages) {

        // A null or empty map leaves both static maps untouched.
        if (pages == null || pages.isEmpty()) return;
        if (webViewCache == null) webViewCache = new LinkedHashMap<>();

        if (preloadBeans == null) {
            // The first non-empty map passed in becomes the stored map itself. Later calls put
            // their entries into it, replacing lists that share a key.
            preloadBeans = pages;
        }

        //初始化预加载webView
        for (Map.Entry<String, List<PreloadBean>> entry : pages.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            preloadBeans.put(entry.getKey(), entry.getValue());
            for (int i = 0; i < entry.getValue().size(); i++) {
                WebView web = WebViewPool.getInstance().obtain(CommonAppContext.instance);
                configureWebView(web, entry.getValue().get(i).getPageUrl());
                // Page names are cache keys, so a repeated name replaces the earlier view, which
                // stays loaded but is no longer reachable here.
                webViewCache.put(entry.getValue().get(i).getPageName(), web);
            }
        }
    }

    /**
     * Applies the settings, hides the view, starts the load and attaches the client, then returns
     * the same view. A null or empty url skips the load but still configures the view.
     */
    public static WebView configureWebView(WebView web, String url) {
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setDisplayZoomControls(false);
        web.getSettings().setDefaultTextEncodingName("utf-8");
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.getSettings().setAllowFileAccess(true);
        web.getSettings().setBlockNetworkImage(false);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.getSettings().setLoadsImagesAutomatically(true);
        //将图片调整到适合webView的大小
        web.getSettings().setUseWideViewPort(true);
        //设置此属性，可任意比例缩放。大视图模式
        web.getSettings().setLoadWithOverviewMode(true);
        web.getSettings().setJavaScriptEnabled(true);
        // Kept invisible so a preloaded page can load without being shown.
        web.setVisibility(View.INVISIBLE);
        if (url != null && !url.equals("")) web.loadUrl(url);
        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The injected script sets any image wider than the page body to the body width.
                // For example, with a body 360 wide, an 800-wide image becomes 360 and a 200-wide
                // one is left alone.
                String javascript = "javascript:function ResizeImages() {" +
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
                view.loadUrl(javascript);
                // Defines the function first and then calls it, once per finished page load.
                view.loadUrl("javascript:ResizeImages();");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same view, and returning true tells the
                // WebView the load has been handled here.
                view.loadUrl(url);
                return true;
            }
        });
        return web;
    }
}
