/*
 * One-second countdown for the novice pack dialog screen. Each tick writes the remaining time into
 * the tvTime view. When time runs out, it finishes the activity and posts NovicePackEvent with
 * false on the EventBus.
 */
package app.callback;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.galnovo.common.event.NovicePackEvent;
import com.galnovo.main.activity.NovicePackDialogActivity;

import org.greenrobot.eventbus.EventBus;
import app.res3.ViewIds;
import app.util2.StringUtils;

/**
 * activity countdown timer callback
 *
 */
public final class NovicePackCountdownTimer extends CountDownTimer {

    public final NovicePackDialogActivity activity;
    public NovicePackCountdownTimer(NovicePackDialogActivity activity, long millisInFuture){
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
        EventBus.getDefault().post(new NovicePackEvent(false));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is looked up on each tick rather than held, so the activity's layout must
        // contain tvTime.
        TextView textView = activity.findViewById(ViewIds.tvTime);
        textView.setText(StringUtils.formatDuration(millisUntilFinished));
    }
}
