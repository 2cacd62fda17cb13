/*
 * Supplies the profile's report dialog with options, loading them the first time they are asked
 * for, and submits the option the user picks.
 */
package app.callback

import app.dialog.ReportOptionsDialog
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.UserHomeActivityV3

/** 用户主页举报选项回调。 */
internal class UserHomeReportActionListener(private val activity: UserHomeActivityV3) : ReportOptionsDialog.ReportActionListener {
  override fun getReportOptions(): ReportOptionsBeanV2? {
    // 举报选项尚未获取且未在请求中时，向服务端请求
    if (activity.reportOptions == null && !activity.reportOptionsLoaded) {
      CommonHttpUtil.getReportOptionsV2(1, UserHomeHeaderReportCallback(activity))
      // The flag blocks a second request while one is running. UserHomeHeaderReportCallback clears
      // it on finish, so a failed load is tried again on a later call.
      activity.reportOptionsLoaded = true
    }
    // Right after the request is sent, this may still return null.
    return activity.reportOptions
  }

  override fun onOptionSelected(option: ReportOptionsBeanV2.ReportOption) {
    activity.submitReport(1, "", option)
  }
}
