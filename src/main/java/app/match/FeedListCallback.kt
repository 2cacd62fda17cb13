/*
 * Handles the feed request for StoryFragment: on a live activity and code 0 it parses the tweets
 * array and replaces the adapter's contents with it, or clears them and shows the empty view, and
 * toggles load-more state by page size.
 */
package app.match

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.event.AttentionRefreshEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FeedInfo

/**
 * Feed list callback — fills the adapter with the returned tweets,
 * or shows the empty view when there are none.
 */
class FeedListCallback(val mFeedFragment: StoryFragment) : NoArrayDataHttpCallback() {

    /**
     * Stops the refresh indicator once the request finishes, if the activity is alive.
     */
    override fun onFinish() {
        super.onFinish()
        if (mFeedFragment.activity?.isFinishing == false) {
            mFeedFragment.refreshLayout.finishRefresh(true)
        }
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        var isAlive = mFeedFragment.activity?.isFinishing == false
        if (isAlive && code == 0) {
            // Only the attention feed broadcasts AttentionRefreshEvent to EventBus subscribers.
            if (mFeedFragment.serviceName == "Tweet.Attention") {
                org.greenrobot.eventbus.EventBus.getDefault().post(AttentionRefreshEvent())
            }
            val feeds = JSON.parseArray(
                JSON.parseObject(info).getString("tweets"),
                FeedInfo::class.java
            )
            // A null parse result leaves the list and the empty view untouched.
            if (feeds != null) {
                if (feeds.isNotEmpty()) {
               mFeedFragment.noDataContainer.setVisibility(View.GONE)
            // Under 20 items sets haveMode false and calls finishLoadMoreWithNoMoreData(); 20 or more sets it true and calls
            // resetNoMoreData().
            if (feeds.size < 20) {
               mFeedFragment.refreshLayout.finishLoadMoreWithNoMoreData()
               mFeedFragment.haveMode = false
            } else {
                mFeedFragment.haveMode = true
                mFeedFragment.refreshLayout.resetNoMoreData()
            }

            // Replaces rather than appends, so this reply is treated as the first page, hence
            // pageIndex 1.
            mFeedFragment.adapter.feeds.clear()
            mFeedFragment.adapter.feeds.addAll(feeds)
            mFeedFragment.adapter.notifyDataSetChanged()
            mFeedFragment.pageIndex = 1
        } else {
            // An empty result also clears stale items, not just shows the empty view.
            mFeedFragment.adapter.feeds.clear()
            mFeedFragment.adapter.notifyDataSetChanged()
            mFeedFragment.noDataContainer.setVisibility(View.VISIBLE)
        }

    }
        }
    }


    override fun onError() {
        super.onError()
    }


}
