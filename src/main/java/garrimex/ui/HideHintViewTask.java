/*
 * Runnable that sets the chat's loadingProgress view to GONE; any exception, such as one from a
 * null view, is printed rather than thrown.
 */
package garrimex.ui;

import android.view.View;

/**
 * Task to hide loading/hint view
 */
public class HideHintViewTask implements Runnable {
    public final ChatFragment chat;

    public HideHintViewTask(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        try {
            chat.loadingProgress.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
