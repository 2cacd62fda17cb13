/*
 * Loads the first page of the user's feeds. The tweets array is parsed from the response and
 * replaces the adapter's items, and pageIndex goes back to 1. The same step updates the no-data
 * view and the load-more state. onFinish ends the pull-to-refresh animation unless the activity is
 * finishing.
 */
package app.callback

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MyFeedsActivity
import com.galnovo.main.bean.FeedInfo

class MyFeedsRequestCallback(private val activity: MyFeedsActivity) :
    NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.refreshLayout.finishRefresh(true)
        }
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (activity.isFinishing) {
            return
        }
        // A non-zero code leaves the list, the flags and the page index unchanged.
        if (code == 0) {
            val result = JSON.parseObject(data)
            // A null parsed object passes a null string here; a null or empty list then takes the
            // no-data branch.
            val refreshData: List<FeedInfo>? =
                JSON.parseArray(result?.getString("tweets"), FeedInfo::class.java)
            // An empty page shows the no-data view and clears the current items and pageIndex.
            if (refreshData.isNullOrEmpty()) {
                activity.noDataContainer.visibility = View.VISIBLE
                activity.haveMode = false
                activity.refreshLayout.finishLoadMoreWithNoMoreData()
                activity.adapter.feeds.clear()
                activity.adapter.notifyDataSetChanged()
                activity.pageIndex = 1
            } else {
                activity.noDataContainer.visibility = View.GONE
                // fewer than a full page of 20 means there is nothing more to load
                if (refreshData.size < 20) {
                    activity.haveMode = false
                    activity.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    // With 20 or more items, for example 20, load more stays enabled and any
                    // earlier no-more-data state is cleared.
                    activity.haveMode = true
                    activity.refreshLayout.resetNoMoreData()
                }

                // The list is replaced rather than appended, since this response is always page
                // one.
                activity.adapter.feeds.clear()
                activity.adapter.feeds.addAll(refreshData)
                activity.adapter.notifyDataSetChanged()
                activity.pageIndex = 1
            }
        }
    }

    override fun onError() {
        super.onError()
    }

}
