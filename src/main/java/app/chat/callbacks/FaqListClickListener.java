/*
 * Forwards clicks on the view it is attached to to the activity's onFAQListBtnClick handler,
 * passing the clicked view along.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.OPActivity;

public class FaqListClickListener implements View.OnClickListener {
    private final OPActivity activity;

    public FaqListClickListener(OPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFAQListBtnClick(v);
    }
}
