/*
 * Shows the outcome of a topic story report. Code 0 shows a fixed success string resource, and any
 * other code shows the server's msg.
 */
package app.callback;

import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.TopicStoryActivity;

import org.jetbrains.annotations.Nullable;

import app.res3.StringIds;
import app.util2.ToastUtil;

/**
 * activity callback
 *
 */
public final class TopicStoryReportSubmitCallback extends NoArrayDataHttpCallback {

    public final TopicStoryActivity activity;

    public TopicStoryReportSubmitCallback(TopicStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String info) {
        if (!activity.isFinishing()) {
            // Nothing is shown once the activity is finishing, and the info payload is never read.
            if (code == 0) {
                ToastUtil.showRes(StringIds.report_success_tips);
            } else {
                ToastUtil.show(msg);
            }
        }
    }
}
