/*
 * Handles the report dialog for one matched user in MatchRecordActivity. onOptionSelected sends
 * the chosen option together with the room id and the user id. getReportOptions returns the cached
 * options for category 8, and when they are absent it starts a single fetch through
 * MatchRecordOptionsCallback.
 */
package app.callback;

import com.galnovo.common.bean.ReportOptionsBeanV2;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.main.activity.MatchRecordActivity;
import com.galnovo.main.bean.MatchRecordBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.dialog.ReportOptionsDialog;
import app.res5.UserSession;
import app.chatroom.LogBuilder;

/**
 * Submits reports for a match record and loads the report options when they are missing.
 */
public class MatchRecordReportActionListener implements ReportOptionsDialog.ReportActionListener {

    public final MatchRecordActivity activity;
    public final MatchRecordBean.MatchUserBean matchUser;

    public MatchRecordReportActionListener(MatchRecordActivity activity, MatchRecordBean.MatchUserBean matchUser) {
        this.activity = activity;
        this.matchUser = matchUser;
    }

    @Override
    public void onOptionSelected(@NotNull ReportOptionsBeanV2.ReportOption selectedOption) {
        // The value 8 is the same one used below to read and fetch the report options, so the
        // submitted report and its options share one category.
        int location = 8;
        StringBuilder logBuilder = LogBuilder.start("{\"roomId\":\"");
        // Builds the log as a one-field JSON object; a room id of 42 gives {"roomId":"42"}.
        logBuilder.append(matchUser.getRoom_id()).append("\"}");
        String log = logBuilder.toString();
        String reportedUid = matchUser.getId();
        // The server's reply is passed to MatchRecordReportCallback.
        CommonHttpUtil.reportSubmitV2(reportedUid, location, log, selectedOption.getId(), new MatchRecordReportCallback(activity));
    }

    @Nullable
    @Override
    public ReportOptionsBeanV2 getReportOptions() {
        ReportOptionsBeanV2 reportOptionsBean = UserSession.getInstance().getReportOptions(8);
        // A null bean, a null option list and an empty list all count as missing.
        if (reportOptionsBean == null || reportOptionsBean.getOptions() == null || reportOptionsBean.getOptions().size() == 0) {
            // pendingRefresh keeps repeated calls from sending a second request while the first
            // one is flagged as pending.
            if (!activity.pendingRefresh) {
                CommonHttpUtil.getReportOptionsV2(8, new MatchRecordOptionsCallback(activity));
                activity.pendingRefresh = true;
            }
        }
        // Returns at once with the bean as it is, possibly null or empty; options fetched by the
        // request can only appear on a later call.
        return reportOptionsBean;
    }
}
