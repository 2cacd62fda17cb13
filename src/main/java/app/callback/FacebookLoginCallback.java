/*
 * Receives the server's reply to a Facebook login made from LoginActivityV2, passing results to
 * the shared login handler and cleaning up the screen on error.
 */
package app.callback;

import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.LoginActivityV2;

import app.event2.ActivityEvent;
import app.report.EventTracker;
import app.util2.ToastUtil;

/**
 * 通过服务器请求Facebook登录时的结果回调
 */
public class FacebookLoginCallback extends HttpCallback {
    public final LoginActivityV2 activity;

    public FacebookLoginCallback(LoginActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // Every success reply, whatever its code, goes to the shared handler tagged "Facebook",
        // which gets the code, message and info unchanged.
        LoginActivityV2.handleLoginResult(activity, code, msg, info, "Facebook");
    }

    @Override
    public void onError(String error) {
        // After the base error handling, a failure event is recorded, the loading dialog shown by
        // the login click is dismissed and the error text is toasted.
        super.onError(error);
        //统计登录埋点
        EventTracker.recordEvent(new ActivityEvent("01010000000", "Facebook", 0));
        //取消loading
        activity.dismissLoadingDialog();
        ToastUtil.showText(error);
    }
}
