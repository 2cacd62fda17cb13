/*
 * Supplies report options for a topic story feed to the options dialog and submits the chosen
 * option with the feed's id. Cached options are returned at once, while a missing list starts a
 * background fetch.
 */
package com.galnovo.main.activity

import app.callback.TopicStoryReportCallback
import app.callback.TopicStoryReportSubmitCallback
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.bean.FeedInfo
import app.dialog.ReportOptionsDialog
import app.res5.UserSession

class TopicStoryReportHandler(
    private val activity: TopicStoryActivity,
    private val info: FeedInfo
) : ReportOptionsDialog.ReportActionListener {
    override fun getReportOptions(): ReportOptionsBeanV2? {
        val reportOptions = UserSession.getInstance().getReportOptions(6)
        // A null or empty cache starts one fetch, activity.isLoadingMore blocks repeat fetches,
        // and the current, possibly null, value is still returned.
        if (reportOptions == null || reportOptions.options?.isEmpty() == true) {
            if (!activity.isLoadingMore) {
                CommonHttpUtil.getReportOptionsV2(6, TopicStoryReportCallback(activity))
                activity.isLoadingMore = true
            }
        }
        return reportOptions
    }

    override fun onOptionSelected(selectedOption: ReportOptionsBeanV2.ReportOption) {
        // Content is a one-field JSON object built by string interpolation, e.g. {"feedId":"42"}.
        val content = "{\"feedId\":\"${info.id}\"}"
        CommonHttpUtil.reportSubmitV2(
            info.user.id,
            6,
            content,
            selectedOption.getId(),
            TopicStoryReportSubmitCallback(activity)
        )
    }
}
