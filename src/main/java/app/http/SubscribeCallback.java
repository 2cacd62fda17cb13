package app.http;

import com.galnovo.common.http.HttpCallback;

import app.util2.ToastUtil;

/**
 * Reply to Subscribe.SetSubscribe for the host liveuid: the server's message is shown, whether the
 * subscription was taken or refused.
 */
public class SubscribeCallback extends HttpCallback {
    public final String liveuid;

    public SubscribeCallback(String liveuid) {
        this.liveuid = liveuid;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        ToastUtil.show(msg);
    }
}
