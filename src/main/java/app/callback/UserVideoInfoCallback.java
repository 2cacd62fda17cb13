/*
 * Loads a user's profile for the video screen. The first info entry is kept on the activity both
 * as raw JSON and as a UserBean. The video panel is shown or hidden by comparing the viewer's
 * anchor role with the user's "isauth" flag.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.UserVideoActivity;

import app.res5.UserSession;
import android.view.View;

public class UserVideoInfoCallback extends HttpCallback {
    public final UserVideoActivity activity;

    public UserVideoInfoCallback(final UserVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final int code, final String msg, final String[] info) {
        if (code == 0 && info != null && info.length > 0) {
            final UserVideoActivity activity = this.activity;
            final JSONObject json = JSON.parseObject(info[0]);
            if (json != null) {
                activity.userJson = json;
                activity.userBean = JSON.toJavaObject(json, UserBean.class);
                final boolean isAnchor = UserSession.getInstance().isAnchor();
                // the panel shows only when the two users' roles differ
                if (isAnchor && 1 != activity.userJson.getIntValue("isauth") || !isAnchor && 1 == activity.userJson.getIntValue("isauth")) {
                    activity.videoGroup.setVisibility(View.VISIBLE);
                    if (isAnchor) {
                        activity.phoneView.setVisibility(View.GONE);
                        activity.messageView.setVisibility(View.GONE);
                        activity.coinView.setVisibility(View.GONE);
                    }
                } else {
                    activity.videoGroup.setVisibility(View.GONE);
                }
            }
        }
    }
}
