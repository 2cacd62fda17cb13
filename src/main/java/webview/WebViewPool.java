/*
 * Holds one shared pool of reusable WebViews. Each pooled view wraps its context in a
 * MutableContextWrapper, so obtain can point a reused view at the caller's context instead of the
 * context it was built with.
 */
package webview;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.webkit.WebView;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public class WebViewPool {
    public static final AtomicReference<WebViewPool> instanceRef = new AtomicReference<>();
    public static WebViewPool instance = null;
    public final Queue<WebView> pool = new LinkedBlockingQueue<>();

    /**
     * 获取 WebViewPool 单例对象
     */
    public static WebViewPool getInstance() {
        if (null != instance) {
            return instance;
        }
        // compareAndSet keeps only the first pool created, so concurrent first calls all end up
        // with the same instance. A losing call's new pool is simply dropped.
        instanceRef.compareAndSet(null, new WebViewPool());
        instance = instanceRef.get();
        return instance;
    }

    /**
     * 获取 webview
     * @param context 避免内存泄漏，建议使用 getApplicationContext()
     */
    public WebView obtain(Context context) {
        WebView webView;
        // The cast below requires every pooled view to have been built with a
        // MutableContextWrapper, as the branch above does.
        webView = pool.poll();
        // 避免activity泄漏
        if (context instanceof Activity) {
            throw new RuntimeException("activity leaked: cannot use activity context!");
        }

        if (webView == null) {
            MutableContextWrapper contextWrapper = new MutableContextWrapper(context);
            webView = new WebView(contextWrapper);
        } else {
            MutableContextWrapper contextWrapper = (MutableContextWrapper) webView.getContext();
            contextWrapper.setBaseContext(context);
        }
        return webView;
    }

}
