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
) : se.c_2, se.b_2 {
    /**
     * Requests the page after pageIndex. pageIndex itself is not advanced here.
     */
    override fun onLoadMore(refreshLayout: oe.i_2) {
        activity.isLoading = true
        ServerApi.getTopicDynamic(
            activity.topicId,
            activity.topicName,
            activity.pageIndex + 1,
            TopicStoryLoadCallback(activity)
        )
    }

    /**
     * Refresh always reloads page 1 through TopicStoryCallback and, unlike load-more, leaves
     * isLoading unchanged.
     */
    override fun onRefresh(refreshLayout: oe.i_2) {
        org.greenrobot.eventbus.EventBus.getDefault().post(StoryRefreshEvent(false))
        ServerApi.getTopicDynamic(
            activity.topicId, activity.topicName,
            1, TopicStoryCallback(activity)
        )
    }
}
