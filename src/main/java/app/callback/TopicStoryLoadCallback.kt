/*
 * Receives one page of topic feeds for TopicStoryActivity and appends it to the adapter. The
 * reply's tweets field is parsed as FeedInfo items. A page with fewer than 20 items marks the end
 * of the data through hasMode and finishLoadMoreWithNoMoreData. Unless the activity is finishing,
 * onFinish clears isLoading and stops the load-more indicator.
 */
package app.callback

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.TopicStoryActivity
import com.galnovo.main.bean.FeedInfo

class TopicStoryLoadCallback(private val activity: TopicStoryActivity) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.isLoading = false
            activity.refreshLayout.finishLoadMore()
        }
    }

    override fun onSuccess(code: Int, message: String?, data: String?) {
        if (activity.isFinishing || code != 0) return
        val list = JSON.parseArray(JSON.parseObject(data).getString("tweets"), FeedInfo::class.java)
        // An empty page leaves the no-data view and pageIndex unchanged, and ends loading.
        if (list.isNotEmpty()) {
            activity.noDataContainer.visibility = View.GONE
            // A full page of 20 leaves load-more open. A page of 7 items marks the last page, yet
            // pageIndex still advances.
            if (list.size < 20) {
                activity.hasMode = false
                activity.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            activity.adapter.feeds.addAll(list)
            activity.adapter.notifyDataSetChanged()
            activity.pageIndex += 1
        } else {
            activity.hasMode = false
            activity.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onError() {
        super.onError()
    }
}
