/*
 * MatchRecordReportActionListener hands this handler to reportSubmitV2. Code 0 shows the localized
 * success tip, and any other code shows the server message as given. onError is not overridden
 * here.
 */
package app.callback;

import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.MatchRecordActivity;

import org.jetbrains.annotations.Nullable;

import app.res3.StringIds;
import app.util2.ToastUtil;

/**
 * Result of a report submitted from the match history: a toast while the screen is open.
 */
public final class MatchRecordReportCallback extends NoArrayDataHttpCallback {

    public final MatchRecordActivity activity;

    public MatchRecordReportCallback(MatchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String info) {
        // Both toasts are skipped once the screen is finishing.
        if (!activity.isFinishing()) {
            if (code == 0) {
                ToastUtil.showRes(StringIds.report_success_tips);
            } else {
                ToastUtil.show(msg);
            }
        }
    }
}
