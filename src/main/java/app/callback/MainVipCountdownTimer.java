/*
 * Countdown started by CoinSkuCallback for the main screen's novice pack. Each tick rewrites
 * tvTime with the remaining time. When time runs out, it clears showNovicePack and hides
 * layoutBagNewcomer.
 */
package app.callback;

import android.os.CountDownTimer;
import android.view.View;

import com.galnovo.main.activity.MainActivity;

import app.util2.StringUtils;

/**
 * activity timer callback
 *
 */
public class MainVipCountdownTimer extends CountDownTimer {

    public final MainActivity activity;
    public MainVipCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval){
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The flag and the banner are reset together, so both show the pack as over once the
        // countdown ends.
        activity.showNovicePack =false;
        activity.layoutBagNewcomer.setVisibility(View.GONE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.tvTime.setText(StringUtils.formatDuration(millisUntilFinished));
    }
}
