/*
 * Decides from the VIP start reply whether the main screen shows a VIP dialog. A "modal" of 1
 * calls showVipDialog with false, but only if the stored recharge-dialog time is not today. A
 * modal of 2 always calls it with true. Other modal values, empty replies and non-zero codes post
 * MainActivityVipV2StartFinishEvent instead. Apart from the early returns, every path that shows
 * no dialog posts that event.
 */
package app.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galnovo.common.event.MainActivityVipV2StartFinishEvent;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.MainActivity;

import app.call.DateCheckUtil;
import org.greenrobot.eventbus.EventBus;
import app.util2.AppPrefs;
import app.util2.CommonUtils;

/**
 * activity callback
 *
 */
public class MainVipStartCallback extends NoArrayDataHttpCallback {

    public final MainActivity activity;
    public MainVipStartCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String data) {
        //界面已经销毁就不处理了
        if (activity.isFinishing() || !CommonUtils.isCurrentActivity(activity)) {
            // Unlike onError, this also skips when another activity is in front. No finish event
            // is posted in either case.
            return;
        }
        if (code == 0 && !TextUtils.isEmpty(data)) {
            JSONObject jsonObject = JSON.parseObject(data);
            int modal = jsonObject.getIntValue("modal");
            switch (modal) {
                case 1:
                    // Defaults to 0L when no time has been stored under this key.
                    long vipV2LastShowRechargeDialogTime = AppPrefs.getInstance().prefs.getLong("vipV2LastShowRechargeDialogTime", 0L);
                    boolean between = DateCheckUtil.isToday(vipV2LastShowRechargeDialogTime);
                    // Example: a time stored earlier today makes between true, so the event is
                    // posted and no dialog is shown.
                    if (!between) {
                        MainActivity.showVipDialog(activity, false);
                    } else {
                        EventBus.getDefault().post(new MainActivityVipV2StartFinishEvent());
                    }
                    break;
                case 2:
                    MainActivity.showVipDialog(activity, true);
                    break;
                case 0:
                default:
                    EventBus.getDefault().post(new MainActivityVipV2StartFinishEvent());
                    break;
            }
        } else {
            EventBus.getDefault().post(new MainActivityVipV2StartFinishEvent());
        }
    }

    @Override
    public void onError() {
        super.onError();
        // Calls super.onError first. A finishing activity then gets no event, and any other case
        // posts the finish event.
        if (activity.isFinishing()) {
            return;
        }
        EventBus.getDefault().post(new MainActivityVipV2StartFinishEvent());
    }
}
