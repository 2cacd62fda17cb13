package sb;

import android.content.Context;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Web view of a page inside a pull-to-refresh layout: the pull is allowed only while the page is
 * scrolled to its top, so scrolling the page up does not start a refresh.
 */
public class AgentWebView extends WebView {
    public final SwipeRefreshLayout refreshLayout;

    public AgentWebView(Context context, SwipeRefreshLayout refreshLayout) {
        super(context);
        this.refreshLayout = refreshLayout;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(t == 0);
        }
    }
}
