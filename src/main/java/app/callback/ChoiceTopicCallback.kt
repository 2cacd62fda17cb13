/*
 * Handles the topic list response for ChoiceTopicActivity. A successful response replaces the
 * topics and refreshes the adapter, and onFinish stops the refresh spinner unless the activity is
 * finishing.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.ChoiceTopicActivity
import com.galnovo.main.bean.TopicBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.res3.ViewIds

/**
 * Topic list for the topic picker (topic.getTopicList); replaces the list shown.
 */
class ChoiceTopicCallback(private val activity: ChoiceTopicActivity) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.findViewById<SmartRefreshLayout>(ViewIds.refreshView).finishRefresh()
        }
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        // A nonzero code or empty info leaves the old list as it was.
        if (activity.isFinishing || code != 0 || info.isNullOrEmpty()) return
        // The list is cleared before adding, so the result replaces the old topics instead of
        // appending to them.
        activity.topics.clear()
        activity.topics.addAll(JSON.parseArray(info, TopicBean::class.java))
        activity.topicAdapter?.notifyDataSetChanged()
    }
}
