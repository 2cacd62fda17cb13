/*
 * Handles the refresh request of MyFeedsFragment. On success it replaces the adapter's feeds with
 * the "tweets" array from the reply and resets paging, and on finish it ends the refresh
 * animation. Both paths first check that the host activity is not finishing.
 */
package app.match

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FeedInfo

class FeedsRefreshCallback(val fragment: MyFeedsFragment) :
    NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        // The check is false when the activity is null as well as when it is finishing, so a
        // detached fragment is left alone.
        if (fragment.activity?.isFinishing==false){
            fragment.refreshLayout.finishRefresh(true)
        }

    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (fragment.activity?.isFinishing==false&&code == 0) {
            val data = JSON.parseObject(info)
            // A missing or null "tweets" field leaves list null, which takes the empty branch
            // below.
            val list = JSON.parseArray(data?.getString("tweets"), FeedInfo::class.java)
            if (!list.isNullOrEmpty()) {
                fragment.noDataView.visibility = View.GONE
                // A full page is 20 items: 12 results closes load-more with no more data, while 20
                // or more re-enables it.
                if (list.size < 20) {
                    fragment.hasMore = false
                    fragment.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    fragment.hasMore = true
                    fragment.refreshLayout.resetNoMoreData()
                }
                // The list is cleared, not appended to, because a refresh replaces the whole feed.
                fragment.adapter?.feeds?.clear()
                fragment.adapter?.feeds?.addAll(list)
                fragment.adapter?.notifyDataSetChanged()
                fragment.pageIndex = 1

            } else {
                // An empty result shows the no-data view and clears any feeds already in the
                // adapter.
                fragment.noDataView.visibility = View.VISIBLE
                fragment.hasMore = false
                fragment.refreshLayout.finishLoadMoreWithNoMoreData()
                fragment.adapter?.feeds?.clear()
                fragment.adapter?.notifyDataSetChanged()
                fragment.pageIndex = 1
            }
        }
    }

    override fun onError() {
        super.onError()
    }

}
