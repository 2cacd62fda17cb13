/*
 * Caches a successful report-options reply in UserSession under key 8. If the report dialog is
 * currently added, it reloads its options. onFinish clears the fragment's reportOptionsRequested
 * flag.
 */
package app.match

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.NoArrayDataHttpCallback
import app.res5.UserSession

class MatchReportOptionsCallback(private val fragment: MatchBaseFragment) : NoArrayDataHttpCallback() {
    override fun onFinish() {
        super.onFinish()
        fragment.reportOptionsRequested = false
    }

    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (code == 0) {
            // Nothing is parsed or cached for a nonzero code.
            val info = JSON.parseObject(response, ReportOptionsBeanV2::class.java)
            UserSession.getInstance().put(8, info)
            // The cache is written before this check, so it is filled even when the dialog is
            // absent or the activity is finishing.
            if (false == fragment.activity?.isFinishing && true == fragment.reportDialog?.isAdded) {
                fragment.reportDialog?.loadOptions()
            }
        }
    }
}
