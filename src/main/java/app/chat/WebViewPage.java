/*
 * Base for pages that show a server web page inside pull-to-refresh. Subclasses supply getUrl.
 * initView builds a WebView into the layout's container, and loadPage loads getUrl with the user's
 * uid and token added as query parameters. The loading flag lets loadPage run once until a
 * pull-to-refresh clears it, and onPageFinished stops the refresh spinner. release detaches and
 * destroys the WebView.
 */
package app.chat;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res3.LayoutRes;
import app.res3.ViewIds;
import app.util2.StringUtils;
import sb.AgentWebView;
import app.base.BasePage;
import app.drawable.AppColors;
import app.res5.UserSession;

public abstract class WebViewPage extends BasePage {
    public WebView webView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Set by the first loadPage and cleared only by a pull-to-refresh, so later loadPage calls do
     * nothing until then.
     */
    public boolean loading;

    @Override
    public int getLayoutId() {
        return LayoutRes.view_wallet_detail;
    }

    public WebViewPage(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(ViewIds.refreshLayout);
        refreshLayout.setColorSchemeResources(AppColors.global);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the guard so the reload below is not skipped.
                loading = false;
                loadPage();
            }
        });
        ViewGroup container = (ViewGroup) findView(ViewIds.container);
        // The WebView is made in code and added to the container with MATCH_PARENT in both
        // directions, filling it.
        webView = new AgentWebView(context, refreshLayout);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        container.addView(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stops the spinner that a pull started.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView instead of leaving the page.
                view.loadUrl(url);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        final int sdkVersion = Build.VERSION.SDK_INT;
        // A page loaded over HTTPS may not pull in plain HTTP content.
        webView.getSettings().setMixedContentMode(
                WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // setSafeBrowsingEnabled exists only from API 26 (O), hence the check.
        if (sdkVersion >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(false);
        }
    }

    public abstract String getUrl();

    public void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        if (webView != null) {
            UserSession session = UserSession.getInstance();
            // For example, a getUrl of /wallet gives /wallet?uid=<uid>&token=<token>.
            String url = StringUtils.join(getUrl(), "?uid=", session.getUid(), "&token=", session.getToken());
            webView.loadUrl(url);
        }
    }

    @Override
    public void release() {
        if (webView != null) {
            // The view is taken out of its parent before destroy, so the container no longer holds
            // it.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.destroy();
        }
    }
}
