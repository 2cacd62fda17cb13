/*
 * Links the feed detail report dialog to the network and the cache. Selecting an option submits a
 * type-6 report against the feed's author, with the feed id wrapped in a JSON string. Asking for
 * options returns the type-6 cache entry.
 */
package app.callback

import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.FeedDetailActivity
import app.dialog.ReportOptionsDialog
import app.res5.UserSession

/**
 * 举报对话框回调类
 */
class ReportDialogCallback(private val activity: FeedDetailActivity) : ReportOptionsDialog.ReportActionListener {
    
    override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
        // 提交举报
        val objectId = "{\"feedId\":\"${activity.feedInfo?.id}\"}"
        CommonHttpUtil.reportSubmitV2(
            activity.feedInfo?.user?.id,
            6, objectId, selectedOption.id,
            FeedDetailReportCallback(activity)
        )
    }
    
    override fun getReportOptions(): ReportOptionsBeanV2? {
        // 从缓存获取选项
        val cached = UserSession.getInstance().getCachedReportOptions(6)
        if (cached == null || cached.options?.isEmpty() == true) {
            // 缓存无效，重新请求
            FeedDetailActivity.loadReportOptions(activity, false)
        }
        // The cached value is returned even when a reload was just started, so the caller may get
        // null or an empty option list this time.
        return cached
    }
}
