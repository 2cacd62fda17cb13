/*
 * Stores fetched report options on the activity and, if the report dialog is added, makes it
 * reload them.
 */
package app.welsario

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.http.NoArrayDataHttpCallback

class ReportOptionsCallback(@JvmField val activity: WelsaRioPhotoActivity) : NoArrayDataHttpCallback() {
    /**
     * Clearing the flag when the request finishes lets ReportDialogCallback start a new fetch if
     * the options are still missing.
     */
    override fun onFinish() {
        super.onFinish()
        activity.reportOptionsRequested = false
    }

    override fun onSuccess(code: Int, msg: String?, info: String?) {
        if (code == 0) {
            // The options are stored even when the activity is finishing; only the dialog refresh
            // is skipped then.
            activity.reportOptions = JSON.parseObject(info, ReportOptionsBeanV2::class.java)
            if (!activity.isFinishing()) {
                if (true == activity.photoRequest?.isAdded) {
                    val photoRequest = activity.photoRequest
                    photoRequest?.loadOptions()
                }
            }
        }
    }
}
