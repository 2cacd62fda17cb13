/*
 * Handles one load-more page of feed notifications. On code 0 it parses the messages array,
 * appends it to the activity's adapter and advances page. onFinish ends the refresh layout's
 * loading state. Results are ignored once the activity is finishing.
 */
package app.callback

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedNotificationActivity
import com.galnovo.main.bean.FeedNotificationInfo

class FeedNotificationLoadCallback(private val activity: FeedNotificationActivity) :
    NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.refreshLayout.finishLoadMore()
        }
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (activity.isFinishing) {
            return
        }
        // A non-zero code leaves the list, views and page untouched.
        if (code == 0) {
            val notificationArray =
                JSON.parseObject(data).getString("messages")
            val notifications = JSON.parseArray(
                notificationArray,
                FeedNotificationInfo::class.java
            )
            if (notifications.isNotEmpty()) {
                activity.noDataView.visibility = View.GONE
                activity.errorView.visibility = View.GONE
                // A page shorter than 20 is treated as the last one. For example, 12 items are
                // appended and further loading is disabled, while page still advances.
                if (notifications.size < 20) {
                    activity.refreshLayout.finishLoadMoreWithNoMoreData()
                }
                activity.adapter.data.addAll(notifications)
                activity.adapter.notifyDataSetChanged()
                activity.page++
            } else {
                // An empty result calls finishLoadMoreWithNoMoreData() without advancing page.
                activity.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }
}
