/*
 * Loads the first page of feed notifications into FeedNotificationActivity's adapter. A successful
 * non-empty reply replaces the adapter data and resets page to 1. An empty list shows the no-data
 * view. An error or a nonzero code shows the load-failure view only when the adapter is empty, so
 * items already listed stay visible. onFinish ends the pull-to-refresh animation unless the
 * activity is finishing.
 */
package app.callback

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedNotificationActivity
import com.galnovo.main.bean.FeedNotificationInfo

internal class FeedNotificationCallback(val activity: FeedNotificationActivity) : NoArrayDataHttpCallback() {
    override fun onError() {
        super.onError()
        val c = activity
        if (c.adapter.data.isEmpty()) {
            FeedNotificationActivity.showLoadFailure(c)
        }
    }

    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.refreshLayout.finishRefresh(true)
        }
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (!activity.isFinishing) {
            if (code == 0) {
                // data is a JSON object whose messages field holds the notification array as a
                // string.
                val obj = JSON.parseObject(data)
                val arr = obj.getString("messages")
                val notifications = JSON.parseArray(
                    arr,
                    FeedNotificationInfo::class.java
                )

                if (notifications.isNotEmpty()) {
                    val c = activity
                    c.noDataView.visibility = View.GONE
                    c.errorView.visibility = View.GONE
                    // Fewer than 20 items is treated as the last page: 12 items disables
                    // load-more, while exactly 20 re-enables it.
                    if (notifications.size < 20) {
                        c.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        c.refreshLayout.resetNoMoreData()
                    }

                    // Clearing before adding makes this a full refresh rather than an append.
                    c.adapter.data.clear()
                    c.adapter.data.addAll(notifications)
                    c.adapter.notifyDataSetChanged()
                    c.page = 1
                } else {
                    // An empty reply shows the no-data view but does not clear earlier adapter
                    // items.
                    val c = activity
                    c.noDataView.visibility = View.VISIBLE
                    c.errorView.visibility = View.GONE
                }
            } else {
                val c = activity
                if (c.adapter.data.isEmpty()) {
                    FeedNotificationActivity.showLoadFailure(c)
                }
            }
        }
    }
}
