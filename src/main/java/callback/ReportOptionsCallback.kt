package callback

import app.res5.UserSession
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MatchBaseActivity

/**
 * Report options of the match screens (type 8), as MatchReportOptionsCallback is for
 * MatchBaseFragment: cached in the session, and the open report dialog reloads them.
 */
class ReportOptionsCallback(private val activity: MatchBaseActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (code == 0) {
            val info = JSON.parseObject(response, ReportOptionsBeanV2::class.java)
            UserSession.getInstance().put(8, info)
            if (!activity.isFinishing && true == activity.reportDialog?.isAdded) {
                activity.reportDialog?.loadOptions()
            }
        }
    }
}
