/*
 * On status 0, stores the parsed report options on the activity and, if the report dialog is
 * showing, tells it to load them. onFinish clears the in-flight flag set by
 * VideoReportClickListener, so a failed fetch can be retried on the next request.
 */
package app.welsario

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.welsario.WelsaRioVideoActivity
import com.galnovo.common.http.NoArrayDataHttpCallback

class VideoReportOptionsCallback(
	val activity: WelsaRioVideoActivity
) : NoArrayDataHttpCallback() {

	public override fun onSuccess(status: Int, message: String?, data: String?) {
		if (status == 0) {
			activity.reportOptions = JSON.parseObject(
				data, ReportOptionsBeanV2::class.java
			)
			if (activity.isFinishing) {
				return
			}

			if (activity.burnState?.isAdded == true) {
				activity.burnState?.loadOptions()
			}
		}
	}

	override fun onFinish() {
		super.onFinish()
		activity.isReportOptionsLoaded = false
	}
}
