/*
 * On a debounced click, opens the report dialog for the video. The dialog is created once and kept
 * in activity.burnState for reuse. It fetches report options lazily through getReportOptions, and
 * choosing an option submits a report whose payload is a JSON object holding the video url.
 */
package app.welsario

import android.view.View
import app.dialog.ReportOptionsDialog
import app.util2.DebouncedClickListener
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.welsario.WelsaRioVideoActivity
import com.galnovo.common.http.CommonHttpUtil

class VideoReportClickListener(
	val activity: WelsaRioVideoActivity
) : DebouncedClickListener() {

	override fun onNoDoubleClick(v: View?) {
		if (activity.burnState == null) {
			activity.burnState = ReportOptionsDialog.newInstance(object : ReportOptionsDialog.ReportActionListener {
				override fun onOptionSelected(option: ReportOptionsBeanV2.ReportOption) {
					// The report targets activity.toUid with type 3 and the chosen option's id;
					// ReportVideoCallback handles the reply.
					CommonHttpUtil.reportSubmitV2(
						activity.toUid,
						3,
						"{\"url\":\"" + activity.videoUrl + "\"}",
						option.getId(),
						ReportVideoCallback(activity)
					)
				}

				override fun getReportOptions(): ReportOptionsBeanV2? {
					// The flag marks a request in flight, so repeated calls send no duplicate
					// request. VideoReportOptionsCallback clears it. Until the reply arrives this
					// returns null.
					if (activity.reportOptions == null && !activity.isReportOptionsLoaded) {
						CommonHttpUtil.getReportOptionsV2(
							3,
							VideoReportOptionsCallback(activity)
						)
						activity.isReportOptionsLoaded = true
					}
					return activity.reportOptions
				}
			})
		}

		// A dialog that is already added is not shown again, so a second click while it is open
		// adds nothing.
		if (activity.burnState?.isAdded == false) {
			activity.burnState?.show(
				activity.supportFragmentManager,
				"CommonReportDialogV2"
			)
		}
	}
}
