/*
 * Appends the next page of story feeds to StoryFullPictureAndVideoActivity and keeps its paging
 * state. isLoading is cleared when the request finishes, and haveMode turns false when a page is
 * empty or short. Each non-empty page advances pageIndex and posts a StoryPageKey with the new
 * index and infoKey.
 */
package app.callback

import app.event3.StoryPageKey
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.StoryFullPictureAndVideoActivity
import com.galnovo.main.bean.FeedInfo

/**
 * 故事加载更多回调
 */
class StoryMoreDataCallback(val activity: StoryFullPictureAndVideoActivity) : NoArrayDataHttpCallback() {

    override fun onFinish() {
        super.onFinish()
        if (!activity.isFinishing) {
            activity.isLoading = false
        }
    }

    override fun onSuccess(code: Int, message: String?, response: String?) {
        // Replies that arrive once the activity is finishing are dropped.
        if (activity.isFinishing) return
        if (code == 0) {
            val dataObj: JSONObject = JSON.parseObject(response)
            val feedsArray = dataObj.getString("tweets")
            val feeds: List<FeedInfo> = JSON.parseArray(feedsArray, FeedInfo::class.java)

            // An empty page means there are no further pages; pageIndex and feedList stay
            // untouched.
            if (feeds.isEmpty()) {
                activity.haveMode = false
                return
            }

            // A page under 20 items is treated as the last one but is still appended. Example: 12
            // feeds are added and haveMode becomes false.
            if (feeds.size < 20) {
                activity.haveMode = false
            }
            (activity.feedList as? MutableList<FeedInfo>)?.addAll(feeds)
            activity.adapter.notifyDataSetChanged()
            activity.pageIndex++

            org.greenrobot.eventbus.EventBus.getDefault().post(StoryPageKey(activity.pageIndex, activity.infoKey))
        }
    }
}
