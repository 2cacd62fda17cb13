/*
 * Handles the answer to a topic's first feed page. onFinish ends the pull-to-refresh animation on
 * every outcome, while onSuccess rebuilds the adapter's list only for code 0 and a screen that is
 * still alive.
 */
package app.callback

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.TopicStoryActivity
import com.galnovo.main.bean.FeedInfo

/**
 * First page of a topic's feeds (pull to refresh): replaces the list and restarts paging at page 1.
 */
class TopicStoryCallback(private val activity: TopicStoryActivity) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.refreshLayout.finishRefresh()
        }
    }

    override fun onSuccess(code: Int, message: String?, data: String?) {
        // A failing code leaves the current list, the page index and the load-more state as they
        // were.
        if (activity.isFinishing || code != 0) return
        val list = JSON.parseArray(JSON.parseObject(data).getString("tweets"), FeedInfo::class.java)
        activity.adapter.feeds.clear()
        activity.adapter.feeds.addAll(list)
        activity.adapter.notifyDataSetChanged()
        activity.noDataContainer.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        activity.pageIndex = TopicStoryActivity.DEFAULT_INDEX + 1
        // A full page of 20 or more items means more may follow: 20 items re-enable load more,
        // while 12 mark that there is no more data.
        activity.hasMode = list.size >= 20
        if (activity.hasMode) {
            activity.refreshLayout.resetNoMoreData()
        } else {
            activity.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
