/*
 * Connects the notification list's pull gestures to the server. Refresh asks for page 1 and load
 * more asks for the activity's page plus one, each with its own result callback for that page.
 */
package app.callback

import com.galnovo.main.activity.FeedNotificationActivity
import app.api.ServerApi

class FeedRefreshCallback(private val activity: FeedNotificationActivity, business: Int) : com.scwang.smartrefresh.layout.listener.OnRefreshListener,
    com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        ServerApi.getFeedNotifications(
            activity.page + 1, FeedNotificationLoadCallback(activity))

    }

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        ServerApi.getFeedNotifications(
            1, FeedNotificationCallback(activity))

    }
}
