/*
 * Shows the result of a user report on UserHomeActivityV3 as a toast. Code 0 shows the success
 * text, and any other code shows the server message.
 */
package app.callback;

import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.UserHomeActivityV3;

import org.jetbrains.annotations.Nullable;

import app.res3.StringIds;
import app.util2.ToastUtil;

/**
 * 用户举报回调
 */
public final class UserReportCallback extends NoArrayDataHttpCallback {

    public final UserHomeActivityV3 activity;

    public UserReportCallback(UserHomeActivityV3 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String info) {
        // Nothing is shown once the activity is finishing, so no toast appears for a screen that
        // is closing.
        if (this.activity.isFinishing()) {
            return;
        }
        if(code == 0) {
            ToastUtil.showRes(StringIds.report_success_tips);
        } else {
            ToastUtil.showText(msg);
        }
    }
}
