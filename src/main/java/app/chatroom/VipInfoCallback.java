/*
 * Stores the server's needVip flag on the activity as isLoading; VideoChatPermissionCallback reads
 * it to send non-VIP users to the VIP page.
 */
package app.chatroom;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.im.activity.ChatRoomActivity;

public class VipInfoCallback extends HttpCallback {
    public final ChatRoomActivity activity;

    public VipInfoCallback(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0 && info != null && info.length > 0) {
            JSONObject obj = JSON.parseObject(info[0]);
            // getBooleanValue gives false when the key is missing, and a failed reply leaves the
            // previous value unchanged.
            activity.isLoading = obj.getBooleanValue("needVip");
        }
    }
}
