/*
 * Handles a "load more" page for MyFeedsFragment. onSuccess appends the parsed feeds, advances the
 * page index and decides whether more pages exist. onFinish always resets the fragment's loading
 * flag and ends the refresh layout's load-more state. Both steps run only while the host activity
 * is alive.
 */
package app.match

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FeedInfo

//加载更多回调
class FeedsMoreDataCallback(val fragment: MyFeedsFragment) :
    NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        // The comparison with false also skips the block when activity is null, i.e. the fragment
        // is detached.
        if (fragment.activity?.isFinishing == false) {
            fragment.loading = false
            fragment.refreshLayout.finishLoadMore()
        }
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (fragment.activity?.isFinishing == false) {
            if (code == 0) {
                val jsonObject = JSON.parseObject(data)
                // The feeds sit under "tweets" as a JSON array string; a missing object or key
                // leaves feeds null, which takes the no-more-data branch below.
                val tweets = jsonObject?.getString("tweets")
                val feeds = JSON.parseArray(tweets, FeedInfo::class.java)
                if (feeds != null && feeds.isNotEmpty()) {
                    fragment.noDataView.visibility = View.GONE
                    // A batch smaller than 20 is treated as the last one; e.g. 12 feeds are still
                    // appended and pageIndex advanced, but hasMore becomes false.
                    if (feeds.size < 20) {
                        //没有更多了 不再请求更多
                        fragment.hasMore = false
                        fragment.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    // Appends to the existing list, unlike a refresh; pageIndex advances only when
                    // something was added.
                    fragment.adapter?.feeds?.addAll(feeds)
                    fragment.adapter?.notifyDataSetChanged()
                    fragment.pageIndex++
                } else {
                    // An empty batch stops load-more without changing hasMore or pageIndex.
                    fragment.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }
}
