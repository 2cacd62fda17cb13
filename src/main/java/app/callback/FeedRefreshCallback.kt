package app.callback

import com.galnovo.main.activity.FeedNotificationActivity
import app.api.ServerApi

class FeedRefreshCallback(private val activity: FeedNotificationActivity, business: Int) : se.c_2,
    se.b_2 {

    /**
     * Load more asks for the page after the current one. Refresh below restarts at page 1 with a
     * different callback.
     */
    override fun onLoadMore(refreshLayout: oe.i_2) {
        ServerApi.getFeedNotifications(
            activity.page + 1, FeedNotificationLoadCallback(activity))

    }

    override fun onRefresh(refreshLayout: oe.i_2) {
        ServerApi.getFeedNotifications(
            1, FeedNotificationCallback(activity))

    }
}
