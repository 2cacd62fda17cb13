/*
 * Handles one "load more" page of the user's feeds. It parses the tweets array from the reply,
 * appends it to the adapter and advances pageIndex. On finish it clears the loading flag and stops
 * the load-more indicator.
 */
package app.callback

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MyFeedsActivity
import com.galnovo.main.bean.FeedInfo

class MyFeedsLoadMoreCallback(val activity: MyFeedsActivity) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.isLoading = false
            activity.refreshLayout.finishLoadMore()
        }
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (activity.isFinishing || code != 0) {
            return
        }
        val tweets = JSON.parseObject(data).getString("tweets")
        val feeds = JSON.parseArray(tweets, FeedInfo::class.java)
        // An empty page ends paging without advancing pageIndex.
        if (feeds.isEmpty()) {
            activity.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        activity.noDataContainer.visibility = View.GONE

        // A page shorter than 20 items is treated as the last. For example, 12 items are still
        // added, but the layout is marked as having no more data.
        if (feeds.size < 20) {
            activity.haveMode = false
            activity.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        activity.adapter.also { adapter ->
            adapter.feeds.addAll(feeds)
            adapter.notifyDataSetChanged()
        }
        activity.pageIndex++
    }

}
