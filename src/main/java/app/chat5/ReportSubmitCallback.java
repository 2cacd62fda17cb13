/*
 * Shows the result of a report submission as a toast: the success string for code 0, otherwise the
 * server's message. Nothing is shown once the chat activity is finishing.
 */
package app.chat5;

import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.im.activity.ChatRoomActivity;

import app.res.StringRes;
import app.util2.ToastUtil;

public class ReportSubmitCallback extends NoArrayDataHttpCallback {

    public ReportSubmitCallback(ChatRoomView chatRoomView) {
        this.host = chatRoomView;
    }

    @Override
    public void onSuccess(int code, String message, String bean) {
        if (!((ChatRoomActivity) host.context).isFinishing()) {
            if (code == 0) {
                ToastUtil.showRes(StringRes.report_success_tips);
            } else {
                ToastUtil.showText(message);
            }

        }
    }

    public final ChatRoomView host;
}
