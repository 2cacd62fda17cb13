/*
 * Drives paging of the visitors list. Load-more asks the server for the page after activity.page,
 * and refresh asks for page 1. Each passes its own callback type to handle the reply.
 */
package app.callback

import app.api.ServerApi
import com.galnovo.main.activity.VisitorsActivityV2
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 访客列表下拉刷新和加载更多的公共监听器。
 */
class VisitorsRefreshListener(val activity: VisitorsActivityV2, kind: Int) : OnLoadMoreListener, OnRefreshListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // activity.page is only read here, never changed; for example, when it is 2, page 3 is
        // requested.
        val page = activity.page + 1
        val callback = VisitorsLoadMoreCallback(activity)
        ServerApi.getMyVisitors(page, callback)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val page = 1
        val callback = VisitorsRefreshCallback(activity)
        ServerApi.getMyVisitors(page, callback)
    }
}
