/*
 * Runnable that empties the chat input, hides the FAQ suggestion list and clears its items,
 * printing any exception instead of throwing it.
 */
package garrimex.ui;

import android.view.View;

/**
 * Task to clear input text
 */
public class ClearInputTask implements Runnable {
    public final ChatFragment chat;

    public ClearInputTask(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        try {
            chat.inputEdit.setText("");
            chat.faqAlertList.setVisibility(View.GONE);
            chat.faqItems.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
