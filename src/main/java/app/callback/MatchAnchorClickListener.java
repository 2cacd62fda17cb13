/*
 * Handles the anchor accepting a match: it pushes a match message, sends pair status 1 and
 * requests a call to the audience.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;

import com.galnovo.main.activity.MatchV2AnchorActivity;

import app.http.CallRequestUtil;
import app.res.StringRes;
import app.util2.ToastUtil;

public class MatchAnchorClickListener implements View.OnClickListener {

    public final MatchV2AnchorActivity activity;

    public MatchAnchorClickListener(MatchV2AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until an audience id is known.
        if (!TextUtils.isEmpty(this.activity.audienceId)) {
            // Message 14 is pushed on every click that has an id, even after the call was already
            // requested.
            MatchV2AnchorActivity.pushMatchMessage(this.activity, 14);
            if (!this.activity.audienceFlag) {
                // Once audienceFlag is set, later clicks skip this block with no feedback. The
                // toast covers the case where a request is still in flight but the flag is clear.
                if (this.activity.isProcessing) {
                    ToastUtil.show(this.activity.getString(StringRes.please_dont_repeat_your_action));
                    return;
                }
                // Both flags are set before the request, so a quick second tap is rejected.
                // MatchAnchorLaunchCallback receives the outcome.
                this.activity.isProcessing = true;
                this.activity.audienceFlag = true;
                this.activity.sendPairStatus(1);
                CallRequestUtil.requestCall(this.activity.audienceId, new MatchAnchorLaunchCallback(activity));
            }
        }
    }
}
