package app.callback;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.bean.ReportOptionsBeanV2;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.MatchRecordActivity;

import org.jetbrains.annotations.Nullable;

import app.res5.UserSession;

/**
 * Report options (type 8) for the match history: cached in the session and handed to the report
 * dialog when it is still attached. pendingRefresh is cleared on every outcome.
 */
public final class MatchRecordOptionsCallback extends NoArrayDataHttpCallback {

    public final MatchRecordActivity activity;

    public MatchRecordOptionsCallback(MatchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String info) {
        if (code == 0) {
            ReportOptionsBeanV2 options = JSON.parseObject(info, ReportOptionsBeanV2.class);
            UserSession.getInstance().cacheReportOptions(8, options);
            if (!activity.isFinishing() && activity.shareHelper != null && activity.shareHelper.isAdded()) {
                activity.shareHelper.loadOptions();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.pendingRefresh = false;
    }
}
