package garrimex.ui;

import android.view.View;

/**
 * Hides the main layouts in ChatFragment when the full image view is visible.
 */
public class ShowMenuClickListener implements View.OnClickListener {
    public final ChatFragment chat;

    public ShowMenuClickListener(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing unless the full image view is showing.
        if (chat.fullImageView.getVisibility() == View.VISIBLE) {
            chat.hideMainLayouts();
        }
    }
}
