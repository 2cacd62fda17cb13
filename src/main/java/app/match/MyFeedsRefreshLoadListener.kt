/*
 * Drives paging of the user's own feeds: refresh always fetches page 1, while load-more fetches
 * the page after pageIndex.
 */
package app.match

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import app.api.ServerApi

/**
 * 刷新加载回调
 */
class MyFeedsRefreshLoadListener(private val fragment: MyFeedsFragment, type: Int) : OnLoadMoreListener, OnRefreshListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // loading is set before the request is sent, so with pageIndex 3 the request is for page
        // 4.
        fragment.loading = true
        ServerApi.getMyFeeds(fragment.pageIndex + 1, FeedsMoreDataCallback(fragment))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        ServerApi.getMyFeeds(1, FeedsRefreshCallback(fragment))
    }
}
