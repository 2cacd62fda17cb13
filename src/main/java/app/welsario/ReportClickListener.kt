/*
 * On a debounced click, creates the report dialog once and keeps it in activity.photoRequest, then
 * shows it only while it is not added. A null photoRequest makes the comparison false, so nothing
 * is shown.
 */
package app.welsario

import android.view.View
import app.dialog.ReportOptionsDialog
import app.util2.DebouncedClickListener
import com.galnovo.common.welsario.WelsaRioPhotoActivity

/**
 * 举报
 */
class ReportClickListener(@JvmField val activity: WelsaRioPhotoActivity) : DebouncedClickListener() {
    override fun onNoDoubleClick(v: View?) {
        if (activity.photoRequest == null) {
            // 初始化Fragment
            activity.photoRequest = ReportOptionsDialog.newInstance(ReportDialogCallback(activity))
        }
        if (false == activity.photoRequest?.isAdded) {
            activity.photoRequest?.show(activity.supportFragmentManager, "CommonReportDialogV2")
        }
    }
}
