/*
 * Debounced click on TransparentDialogActivity that records a tracking event with the caller's
 * audience id, then rejects the call and closes the screen.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.TransparentDialogActivity;

import org.jetbrains.annotations.Nullable;

import app.event2.ActivityEvent;
import app.report.EventTracker;
import app.util2.DebouncedClickListener;

public final class TransparentDialogClick extends DebouncedClickListener {
    public final TransparentDialogActivity activity;

    public TransparentDialogClick(TransparentDialogActivity TransparentDialogActivity) {
        this.activity = TransparentDialogActivity;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        EventTracker.recordEvent(
                new ActivityEvent("01010110702", activity.anchorParam == null ? null : activity.anchorParam.getAudienceId(),
                        13));
        // The call is rejected before the screen finishes, the same order the countdown timer uses
        // on timeout.
        TransparentDialogActivity.rejectCall(activity);
        activity.finish();
    }
}
