/*
 * Decides whether to offer the newcomer gift pack. The server flag is_show_new_user_giftbag and
 * the remote config value enable_new_user_package must both equal 1 before coin SKUs are fetched.
 * Otherwise the pack is hidden and marked as not shown.
 */
package app.callback;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.MainActivity;

import app.api.ServerApi;

public class MainNewUserPackageCallback extends HttpCallback {

    private final MainActivity activity;

    public MainNewUserPackageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // A nonzero code, null info or empty info changes nothing, so the pack keeps its current
        // visibility.
        if (code == 0 && info != null) {
            if (info.length > 0) {
                JSONObject obj = JSON.parseObject(info[0]);
                long status = activity.mFirebaseRemoteConfig.getLong("enable_new_user_package");
                // For example, a server flag of 1 with a remote config value of 0 hides the pack.
                // Only 1 and 1 lead to the SKU request.
                if (obj.getIntValue("is_show_new_user_giftbag") == 1 && status == 1) {
                    ServerApi.getSkuList(new CoinSkuCallback(activity));
                } else {
                    activity.showNovicePack = false;
                    activity.layoutBagNewcomer.setVisibility(View.GONE);
                }
            }
        }
    }
}
