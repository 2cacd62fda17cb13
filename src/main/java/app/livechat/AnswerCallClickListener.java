package app.livechat;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.jetbrains.annotations.Nullable;

import app.adapter.CommentTracker;
import app.util2.DebouncedClickListener;

public final class AnswerCallClickListener extends DebouncedClickListener {
    public final IncomingCallFragment2 owner;

    public AnswerCallClickListener(IncomingCallFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onNoDoubleClick(@Nullable View v) {
        FragmentActivity activity = owner.getActivity();
        // The analytics event needs an activity, so it is skipped when there is none. isRobot (a robot
        // call) picks the event name.
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).logEvent(
                    owner.isRobot ? "fire_answer_video_rb_call" : "fire_answer_video_call",
                    null
            );
        }
        // The report and the connect still run without an activity. The connect happens only if a
        // listener is set.
        CommentTracker.report("01010260101", 19);
        CallRingFragment.CallListener listener = owner.callListener;
        if (listener != null) {
            listener.onConnect();
        }
    }
}
