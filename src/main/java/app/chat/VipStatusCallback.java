/*
 * When the response code is 0, stores the server's "isvip" value in the feed's currentTab. The
 * render listener later compares that value with "1" to decide whether to schedule the VIP expand.
 */
package app.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;

public class VipStatusCallback extends HttpCallback {
    public final DynamicFeed owner;

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if (code == 0){
            JSONObject json = JSON.parseObject(info[0]);
            owner.currentTab = json.getString("isvip");
        }
    }

    public VipStatusCallback(DynamicFeed owner) {
        this.owner = owner;
    }
}
