/*
 * Handles the server reply to a video report. While the activity is not finishing, code 0 shows
 * the report-success string resource and any other code shows the server's message as a toast.
 * Once the activity is finishing, the reply is ignored, so no toast appears after the screen
 * closes.
 */
package app.welsario;

import app.res5.StringResources;
import app.util2.ToastUtil;
import com.galnovo.common.welsario.WelsaRioVideoActivity;
import com.galnovo.common.http.NoArrayDataHttpCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportVideoCallback extends NoArrayDataHttpCallback {

    @NotNull
    public final WelsaRioVideoActivity activity;

    public ReportVideoCallback(@NotNull WelsaRioVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, @Nullable String msg, @Nullable String data) {
        if (!this.activity.isFinishing()) {
            if (code == 0) {
                ToastUtil.showTextRes(StringResources.report_success_tips);
            } else {
                ToastUtil.showText(msg);
            }
        }
    }
}
