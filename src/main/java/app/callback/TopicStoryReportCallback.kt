/*
 * Receives report options for the topic story screen. On code 0 it caches them under type 6 and
 * reloads them in mTask when mTask is attached and the activity is alive. In onFinish it clears
 * isLoadingMore.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.TopicStoryActivity
import app.res5.UserSession

class TopicStoryReportCallback(private val activity: TopicStoryActivity) : NoArrayDataHttpCallback() {

    override fun onSuccess(i: Int, s: String?, s1: String?) {
        if (i == 0) {
            val options = JSON.parseObject(s1, ReportOptionsBeanV2::class.java)
            UserSession.getInstance().cacheReportOptions(6, options)
            if (!activity.isFinishing && activity.mTask?.isAdded == true) {
                activity.mTask?.loadOptions()
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        // This is cleared in onFinish after the base handling, so it resets whatever code the
        // reply had.
        activity.isLoadingMore = false
    }
}
