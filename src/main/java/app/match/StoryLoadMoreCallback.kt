/*
 * Handles the reply to a story feed load-more request. A code-0 reply has its tweets parsed as
 * FeedInfo items, which are appended to the owner's adapter, and pageIndex is advanced; a short or
 * empty page ends load-more. onFinish then stops the loading animation, clears the loading flag
 * and posts the current page index.
 */
package app.match

import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.event.StoryMainLoadMoreSuccessEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.FeedInfo

class StoryLoadMoreCallback(private val owner: StoryFragment) : NoArrayDataHttpCallback() {

    override fun onFinish() {
        super.onFinish()
        val activity = owner.activity
        // UI work is skipped once the activity is gone or finishing.
        if (activity != null && !activity.isFinishing) {
            val smartRefreshLayout = owner.refreshLayout
            smartRefreshLayout.finishLoadMore()
            owner.loading = false
            org.greenrobot.eventbus.EventBus.getDefault().post(StoryMainLoadMoreSuccessEvent(owner.pageIndex, owner.serviceName))
        }
    }

    override fun onSuccess(code: Int, msg: String?, data: String?) {
        val activity = owner.activity
        if (activity != null && !activity.isFinishing) {
            // Non-zero codes are dropped without touching the list.
            if (code == 0) {
                val switch = JSON.parseObject(data).getString("tweets")
                val feeds = JSON.parseArray(switch, FeedInfo::class.java)
                if (!feeds.isEmpty()) {
                    owner.noDataContainer.visibility = View.GONE
                    // Fewer than 20 items marks the last page: a 12-item reply is still appended,
                    // then load-more is closed.
                    if (feeds.size < 20) {
                        owner.haveMode = false
                        owner.refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                    val adapter = owner.adapter
                    adapter.feeds.addAll(feeds)
                    adapter.notifyDataSetChanged()
                    // Only a non-empty page advances pageIndex. An empty reply means there are
                    // no further pages.
                    owner.pageIndex++
                } else {
                    owner.haveMode = false
                    owner.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun onError() {
        super.onError()
    }


}
