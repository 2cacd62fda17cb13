/*
 * Countdown that writes the formatted remaining time into the subscribe fragment's time label on
 * each tick. When it finishes, it posts NovicePackEvent(false) on the event bus.
 */
package app.match;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.galnovo.common.event.NovicePackEvent;

import org.greenrobot.eventbus.EventBus;
import app.res3.ViewIds;
import app.util2.StringUtils;

public final class MatchCountdownTimer extends CountDownTimer {
    public final MatchSubscribeFragment fragment;

    public MatchCountdownTimer(MatchSubscribeFragment matchSubscribeFragment, long millisInFuture) {
        // The 1000 ms interval makes onTick run about once a second until millisInFuture has
        // passed.
        super(millisInFuture, 1000L);
        this.fragment = matchSubscribeFragment;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        View view = this.fragment.getView();
        ((TextView) (view == null ? null : view.findViewById(ViewIds.tvTime))).setText(StringUtils.formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        EventBus.getDefault().post(new NovicePackEvent(false));
    }
}
