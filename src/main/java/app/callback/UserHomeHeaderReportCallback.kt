/*
 * Stores the report options on the user home screen and refreshes the header's report options once
 * they arrive.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.UserHomeActivityV3

/**
 * 举报选项加载回调。
 * 成功时保存举报选项，若举报弹窗已添加则刷新其选项。
 */
class UserHomeHeaderReportCallback(
    private val activity: UserHomeActivityV3,
) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        // reportOptionsLoaded is cleared in onFinish, after the base class handling.
        activity.reportOptionsLoaded = false
    }

    override fun onSuccess(code: Int, msg: String?, body: String?) {
        if (code != 0) {
            return
        }
        activity.reportOptions = JSON.parseObject(body, ReportOptionsBeanV2::class.java)
        // The header reloads its options only while it is attached and the activity is not
        // finishing; otherwise the parsed options just stay on the activity.
        if (!activity.isFinishing && activity.headerLoader?.isAdded == true) {
            activity.headerLoader?.loadOptions()
        }
    }
}
