/*
 * Connects the pull gestures on the user's own feed list to the server. Load more marks the
 * activity as loading and requests pageIndex plus one, while refresh requests page 1 and leaves
 * that flag alone.
 */
package app.callback

import com.galnovo.main.activity.MyFeedsActivity
import app.api.ServerApi

class MyFeedsRefreshCallback(private val activity: MyFeedsActivity, business: Int) : com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        activity.isLoading = true
        ServerApi.getMyFeeds(activity.pageIndex + 1, MyFeedsLoadMoreCallback(activity))
    }

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        ServerApi.getMyFeeds(1, MyFeedsRequestCallback(activity))
    }
}
