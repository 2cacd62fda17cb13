/*
 * Parses the coin SKU reply and, when it has a positive timer and a rule flagged as new, starts
 * the main screen's novice-pack countdown. The countdown is a MainVipCountdownTimer kept in
 * activity.countdownTimer; it rewrites tvTime each second and hides layoutBagNewcomer at the end.
 * showNovicePack is set whenever a new rule is found. The banner is made visible only if the pager
 * is on mainIndex.
 */
package app.callback;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.galnovo.common.http.NoArrayDataHttpCallback;
import com.galnovo.main.activity.MainActivity;
import com.galnovo.main.bean.CoinSkuBean;
import com.galnovo.main.bean.Rule;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import app.util2.StringUtils;

/**
 * activity callback
 */
public class CoinSkuCallback extends NoArrayDataHttpCallback {

    public final MainActivity activity;

    public CoinSkuCallback(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, @Nullable String info) {
        if(activity.isFinishing()) return;
        if(code==0&&!TextUtils.isEmpty(info)){
            CoinSkuBean coinSkuBean = JSON.parseObject(info,CoinSkuBean.class);
            if(coinSkuBean!=null){
                int leftSeconds = coinSkuBean.getTimer_left_seconds();
                if (leftSeconds>0&&coinSkuBean.getRules()!=null){
                    ArrayList<Rule> rules = coinSkuBean.getRules();
                    // The loop does not stop at the first new rule: each rule with is_new equal to
                    // 1 reruns the block, cancelling and restarting the timer with the same
                    // duration.
                    for (int i=0;i<rules.size();i++){
                        if(rules.get(i).is_new()==1){
                            // Converts seconds to milliseconds in long arithmetic, so 90 becomes
                            // 90000L. That value is shown through formatDuration at once, before
                            // the timer's first tick.
                            long millis = leftSeconds*1000L;
                            activity.tvTime.setText(StringUtils.formatDuration(millis));
                            if (millis > 0L) {
                                CountDownTimer timer = activity.countdownTimer;
                                if (timer != null) {
                                    // The old timer is cancelled first so that two timers never
                                    // write tvTime at once.
                                    timer.cancel();
                                }
                                activity.countdownTimer = new MainVipCountdownTimer(activity, millis, 1000L).start();
                            }
                            // This flag is set even when the pager is on another page, where the
                            // banner stays hidden.
                            activity.showNovicePack = true;
                            if (activity.viewPager.getCurrentItem() == activity.mainIndex) {
                                activity.layoutBagNewcomer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }
}
