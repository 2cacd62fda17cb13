/*
 * Counts down the incoming call screen on TransparentDialogActivity. It ticks every 50 ms to fill
 * a progress bar, and when time runs out it rejects the call and closes the screen.
 */
package app.callback;

import android.os.CountDownTimer;

import com.galnovo.common.custom.EdithProgressBar;
import com.galnovo.main.activity.TransparentDialogActivity;

import app.res3.ViewIds;

public final class ProgressCountDownTimer extends CountDownTimer {
    public final TransparentDialogActivity activity;
    public final long duration;

    public ProgressCountDownTimer(TransparentDialogActivity TransparentDialogActivity, long duration, long millisInFuture) {
        super(millisInFuture, 50L);
        this.activity = TransparentDialogActivity;
        this.duration = duration;
    }

    @Override
    public void onFinish() {
        TransparentDialogActivity.rejectCall(this.activity);
        this.activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        EdithProgressBar edithProgressBar = (EdithProgressBar) this.activity.findViewById(ViewIds.fm_progress_bar);

        if (edithProgressBar != null) {
            // Progress is elapsed milliseconds, with duration taken as seconds; for example,
            // duration 30 with 12000 ms left gives 18000. The bar is looked up on each tick and
            // skipped when absent.
            edithProgressBar.setProgress((int) ((duration * 1000) - millisUntilFinished), false);
        }
    }
}
