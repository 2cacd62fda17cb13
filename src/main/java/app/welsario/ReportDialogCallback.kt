/*
 * Connects the report dialog to the network: it supplies the report options, fetching them when
 * needed, and submits the chosen option with the photo URL.
 */
package app.welsario

import app.dialog.ReportOptionsDialog
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.http.CommonHttpUtil

class ReportDialogCallback(@JvmField val activity: WelsaRioPhotoActivity) : ReportOptionsDialog.ReportActionListener {
    override fun getReportOptions(): ReportOptionsBeanV2?
    {
        // Starts at most one fetch while none is pending and returns null until
        // ReportOptionsCallback stores the options; that callback clears the flag when its request
        // finishes.
        if (activity.reportOptions == null && !activity.reportOptionsRequested) {
            CommonHttpUtil.getReportOptionsV2(3, ReportOptionsCallback(activity))
            activity.reportOptionsRequested = true
        }
        return activity.reportOptions
    }

    override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
        // 提交举报
        val desc = "{\"url\":\"" + activity.photoUrl + "\"}"
        // desc is a JSON object built by string concatenation, so a photoUrl of a.jpg gives
        // {"url":"a.jpg"}.
        CommonHttpUtil.reportSubmitV2(activity.targetUid, 3, desc, selectedOption.id, ReportPhotoCallback(activity))
    }
}
