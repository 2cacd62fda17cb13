/*
 * Runnable that makes the chat's loadingProgress view visible, printing rather than throwing any
 * exception.
 */
package garrimex.ui;

import android.view.View;

/**
 * Task to show loading/hint view
 */
public class ShowHintViewTask implements Runnable {
    public final ChatFragment chat;

    public ShowHintViewTask(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        try {
            chat.loadingProgress.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
