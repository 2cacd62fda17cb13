/*
 * Fetches ad configuration from the Ads.GetAds endpoint with attribution values read from
 * preferences plus the session uid and token, then stores the parsed reply in the shared
 * UserSession.globalConfig.
 */
package ads;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.request.GetRequest;
import com.galnovo.common.bean.GlobalConfigBean;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.http.HttpClient;

import app.dynamic.CurrentUserUtil;
import app.res5.UserSession;
import app.prefs.SpUtils;

public class AdConfigLoader {
    // 带上归因数据请求广告配置
    public static void fetchAds(Context ctx) {
        String afStatus = SpUtils.get(ctx, "af:af_status", "").toString();
        // A stored isFlag of "1" sets the shared flag, and nothing here clears it, so a flag set
        // earlier still counts.
        if ("1".equals(SpUtils.get(ctx, "af:isFlag", "0").toString())) {
            UserSession.afFlagged = true;
        }
        // The request goes out only when both checks pass; otherwise globalConfig is left
        // untouched.
        if (CurrentUserUtil.isCurrentUser("-1") && UserSession.afFlagged) {
            String mediaSource = SpUtils.get(ctx, "af:media_source", "").toString();
            String campaign = SpUtils.get(ctx, "af:campaign", "").toString();
            ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) ((GetRequest) HttpClient.getInstance()
                    .get("Ads.GetAds", "").params("media_source", mediaSource, new boolean[0]))
                    .params("campaign", campaign, new boolean[0]))
                    .params("uid", UserSession.getInstance().getUid(), new boolean[0]))
                    .params("token", UserSession.getInstance().getToken(), new boolean[0]))
                    .params("isOrganic", afStatus, new boolean[0]))
                    .execute(new HttpCallback() {
                @Override
                public void onSuccess(int code, String des, String[] data) {
                    // Only a zero code with a non-empty data array replaces the config, parsing
                    // data[0] as JSON; any other reply keeps the previous value.
                    if (code == 0 && data != null && data.length > 0) {
                        UserSession.globalConfig = JSON.parseObject(data[0], GlobalConfigBean.class);
                    }
                }
            });
        }
    }
}
