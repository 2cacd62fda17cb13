/*
 * Reads the needVip flag from the server reply and stores it in UserVideoActivity.hasPlayed, which
 * VideoCallPermissionCallback uses to decide whether to open the VIP center.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.UserVideoActivity;

public class VideoVipCallback extends HttpCallback {
    public final UserVideoActivity activity;

    public VideoVipCallback(UserVideoActivity userVideoActivity) {
        this.activity = userVideoActivity;
    }

    @Override
    public void onSuccess(int i, String str, String[] strArr) {
        if (i == 0 && strArr != null && strArr.length > 0) {
            // fastjson's getBooleanValue gives false when the key is missing, so in that case the
            // flag is cleared.
            this.activity.hasPlayed = JSON.parseObject(strArr[0]).getBooleanValue("needVip");
        }
    }
}
