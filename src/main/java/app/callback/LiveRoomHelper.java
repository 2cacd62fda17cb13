package app.callback;

import app.dialog.AppointmentDialog;
import app.dialog.GoldDialog;

import com.galnovo.main.activity.MatchV2SuccessActivity;

/**
 * The listeners of the dialogs the live check of a matched host opens: GoldDialog when the coins
 * run short, AppointmentDialog when the host can't be called now. Each reaches the screen through
 * its helper, this$0.
 */
public class LiveRoomHelper {
    public final MatchV2SuccessActivity activity;

    public LiveRoomHelper(MatchV2SuccessActivity activity) {
        this.activity = activity;
    }

    public static class AppointmentCallback implements GoldDialog.GoldListener {
        public final LiveRoomHelper this$0;

        public AppointmentCallback(LiveRoomHelper helper) {
            this.this$0 = helper;
        }
    }

    public static class SubscribeListener implements AppointmentDialog.AppointmentListener {
        public final LiveRoomHelper this$0;

        public SubscribeListener(LiveRoomHelper helper) {
            this.this$0 = helper;
        }
    }
}
