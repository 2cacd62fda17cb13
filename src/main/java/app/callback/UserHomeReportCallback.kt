/*
 * Receives report options for the user home screen. A code-0 reply is parsed and cached under type
 * 6, the same key the feed and topic callbacks use. Then visitLoader reloads its options if it is
 * attached and the activity is not finishing.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.UserHomeActivityV3
import app.res5.UserSession

/**
 * UserHome页面举报选项回调
 */
class UserHomeReportCallback(private val activity: UserHomeActivityV3) : NoArrayDataHttpCallback() {

    override fun onSuccess(i: Int, s: String?, s1: String?) {
        if (i == 0) {
            val options = JSON.parseObject(s1, ReportOptionsBeanV2::class.java)
            UserSession.getInstance().cacheReportOptions(6, options)
            if (!activity.isFinishing) {
                if (activity.visitLoader?.isAdded == true) {
                    activity.visitLoader?.loadOptions()
                }
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        // This is reset in onFinish for every reply, including non-zero codes, after the base
        // handling.
        activity.blackReportOptionsLoaded = false
    }
}
