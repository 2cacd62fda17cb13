/*
 * Serves pull-to-refresh and load-more for the story feed. Refresh posts a StoryRefreshEvent and
 * reloads page 1 through FeedListCallback, and load-more flags the owner as loading before
 * requesting the next page.
 */
package app.match

import app.api.ServerApi
import com.galnovo.common.event.StoryRefreshEvent
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class RefreshLoadListener (
    private val owner: StoryFragment,
    private val index: Int
) : OnLoadMoreListener, OnRefreshListener {


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        owner.loading = true
        // pageIndex is left unchanged here; StoryLoadMoreCallback advances it after a non-empty
        // page.
        ServerApi.getAnchorFlowOrAttention(owner.serviceName, owner.pageIndex + 1, StoryLoadMoreCallback(owner))
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        org.greenrobot.eventbus.EventBus.getDefault().post(StoryRefreshEvent(false))
        ServerApi.getAnchorFlowOrAttention(owner.serviceName, 1, FeedListCallback(owner))
    }
}
