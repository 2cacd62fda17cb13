/*
 * Stores the matched user's profile. On code 0 with a non-empty info array, it parses the first
 * element into a UserBean and assigns it to activity.currentUser.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MatchV2SuccessActivity;

/**
 * activity callback
 * get user info
 */
public class MatchUserInfoCallback extends HttpCallback {

    public final MatchV2SuccessActivity activity;

    public MatchUserInfoCallback(MatchV2SuccessActivity activity){
        this.activity = activity;
    }


    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // On any other reply currentUser keeps its earlier value, which may be null.
        if ((code == 0)&&info != null&&info.length>0) {
            activity.currentUser = JSON.parseObject(info[0], UserBean.class);
        }
    }
}
