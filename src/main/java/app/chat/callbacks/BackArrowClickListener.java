/*
 * Forwards clicks on the view it is attached to to the activity's back-arrow handler, passing the
 * clicked view along unchanged.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.OPActivity;

public class BackArrowClickListener implements View.OnClickListener {
    private final OPActivity activity;

    public BackArrowClickListener(OPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackArrowClick(v);
    }
}
