/*
 * Completes the new-user guide after the server accepts it. A zero code posts a finished event on
 * the default EventBus and closes the guide. The finish hook dismisses the activity's dialog when
 * one is set.
 */
package app.callback;

import android.app.Dialog;

import com.galnovo.common.event.NewGuideFinishedEvent;
import com.galnovo.common.http.HttpCallback;
import com.galnovo.main.activity.NewGuideActivity;

public class NewGuideHttpCallback extends HttpCallback {

    private final NewGuideActivity activity;

    public NewGuideHttpCallback(NewGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // A nonzero code posts nothing and leaves the guide open.
        if (code != 0) {
            return;
        }
        NewGuideFinishedEvent event = new NewGuideFinishedEvent();
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        activity.finish();
    }

    @Override
    public void onFinish() {
        Dialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
