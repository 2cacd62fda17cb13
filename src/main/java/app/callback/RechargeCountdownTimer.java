/*
 * One-second countdown for the recharge screen. Ticks write the remaining time into tvCountdown.
 * When the countdown ends, the activity calls fetchCoinSkuList to reload the SKU list.
 */
package app.callback;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galnovo.main.activity.RechargeActivity;

import app.res3.ViewIds;
import app.util2.StringUtils;

/**
 * activity timer callback
 * 充值
 */
public final class RechargeCountdownTimer extends CountDownTimer {

    public final RechargeActivity activity;
    public RechargeCountdownTimer(RechargeActivity activity, long millisInFuture){
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The reload is skipped when the activity is already closing.
        if (!activity.isFinishing()) {
            activity.fetchCoinSkuList();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TextView textView = activity.findViewById(ViewIds.tvCountdown);
        textView.setText(StringUtils.formatDuration(millisUntilFinished));
    }
}
