/*
 * Forwards clicks on the view it is attached to to the activity's onConversationShowClick handler,
 * passing the clicked view along.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.OPActivity;

public class ConversationShowClickListener implements View.OnClickListener {
    private final OPActivity activity;

    public ConversationShowClickListener(OPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConversationShowClick(v);
    }
}
