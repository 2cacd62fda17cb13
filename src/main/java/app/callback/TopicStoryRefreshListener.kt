/*
 * Drives pull-to-refresh and load-more on the topic story list. Both handlers request the topic's
 * dynamic feed by topicId and topicName. Refresh asks for page 1 with TopicStoryCallback, and
 * load-more asks for pageIndex + 1 with TopicStoryLoadCallback, which receive the results.
 */
package app.callback

import app.api.ServerApi
import com.galnovo.common.event.StoryRefreshEvent
import com.galnovo.main.activity.TopicStoryActivity

/**
 * 主题帖子刷新加载
 */
class TopicStoryRefreshListener(
    val activity: TopicStoryActivity,
    action: Int
) : com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // isLoading is set before the request is sent, so it already holds while the next page is
        // in flight.
        activity.isLoading = true
        ServerApi.getTopicDynamic(
            activity.topicId,
            activity.topicName,
            activity.pageIndex + 1,
            TopicStoryLoadCallback(activity)
        )
    }

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // Refresh first posts StoryRefreshEvent(false) on the default EventBus, then asks for page
        // 1.
        org.greenrobot.eventbus.EventBus.getDefault().post(StoryRefreshEvent(false))
        ServerApi.getTopicDynamic(
            activity.topicId, activity.topicName,
            1, TopicStoryCallback(activity)
        )
    }
}
