/*
 * On a code 0 response, reads the unread count from the "num" field and passes it to MainActivity
 * to update the story red point.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.MainActivity;

public class MainUnreadCountCallback extends NoArrayDataHttpCallback {

    public final MainActivity activity;

    public MainUnreadCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String info) {

        if (code == 0) {
            JSONObject object = JSON.parseObject(info);

            // fastjson's getIntValue yields 0 when "num" is missing, which clears the count.
            int unReadCount = object.getIntValue("num");

            activity.updateStoryRedPoint(unReadCount);
        }
    }
}
