/*
 * Click handler for the close button on the match success screen. It only finishes the activity,
 * with no request or tracking.
 */
package app.callback;

import android.view.View;

import com.galnovo.main.activity.MatchV2SuccessActivity;

/**
 * activity click listener
 * 关闭 按钮的 listener
 */
public class MatchSuccessCloseListener implements View.OnClickListener {

    public final MatchV2SuccessActivity activity;

    public MatchSuccessCloseListener(MatchV2SuccessActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
