/*
 * Hides the panel on click, but only while the menu view is visible; all other clicks are ignored.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;

public class PanelCloseClickListener implements View.OnClickListener {
    private final ChatMainActivity activity;

    public PanelCloseClickListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.menuView.getVisibility() == View.VISIBLE) {
            activity.hidePanel();
        }
    }
}
