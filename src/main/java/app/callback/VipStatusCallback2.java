/*
 * Second step of the match VIP check started by MatchPermissionCallback; it reads isvip and
 * ispending from the first info element. For a VIP, it sets offlineMatch and requests a call to
 * the matched anchor, answered by MatchV2LiveCallback. A pending purchase shows a tip. Otherwise a
 * PayGuideDialog asks the user to open VIP, and its confirm logs an event and opens the VIP page.
 * Replies with a non-zero code or no info do nothing.
 */
package app.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.common.utils.DialogUitl;
import com.galnovo.main.activity.MatchV2SuccessActivity;

import app.http.CallRequestUtil;
import app.dialog.PayGuideDialog;
import app.res3.StringIds;
import app.util2.RouteNavigator;
import app.util2.StringResolver;

/**
 * activity callback
 * vip 状态
 */
public class VipStatusCallback2 extends HttpCallback {

    public final MatchPermissionCallback parent;

    public VipStatusCallback2(MatchPermissionCallback parent){
        this.parent = parent;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        if ((code == 0)&&info != null&&info.length>0) {
            JSONObject object = JSON.parseObject(info[0]);
            // getIntValue returns 0 for a missing key, so a reply without isvip counts as not VIP.
            int isVip = object.getIntValue("isvip");
            boolean vip = isVip == 1;
            if (vip){
                MatchV2SuccessActivity activity = parent.activity;
                activity.offlineMatch = true;
                CallRequestUtil.requestCall(activity.matchInfo.getAnchorId(), 1, new MatchV2LiveCallback(activity));
                // Returning here means a VIP never sees the pending tip or the pay guide.
                return;
            }
            int isPending = object.getIntValue("ispending");
            boolean pending = isPending == 1;
            if (pending){
                DialogUitl.showTip(parent.activity.mContext, StringResolver.getString(StringIds.open_vip_ispending));
            } else {
                PayGuideDialog guideDialog = new PayGuideDialog();
                // The listener and subtitle are both assigned before show is called.
                guideDialog.listener = new PayGuideDialog.PayGuideListener() {
                    @Override
                    public void onConfirm() {
                        FirebaseAnalytics.getInstance(parent.activity).logEvent("fire_popup_vipneeded_try2pay",null);
                        RouteNavigator.openVip("match_PGender",0);
                    }
                };
                guideDialog.subtitle = StringResolver.getString(StringIds.need_open_vip);
                guideDialog.show(parent.activity.getSupportFragmentManager(), "PayGuideDialogFragment");
                // Logged right after show, once for each time the pay guide is displayed.
                FirebaseAnalytics.getInstance(parent.activity).logEvent("fire_popup_vipneeded",null);
            }
        }
    }
}
