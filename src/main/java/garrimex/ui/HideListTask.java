package garrimex.ui;

import android.view.View;

/**
 * Task to hide the red dot image
 */
public class HideListTask implements Runnable {
    public final ChatFragment chat;

    public HideListTask(ChatFragment chat) {
        this.chat = chat;
    }

    @Override
    public void run() {
        // Unlike the other tasks, exceptions here are not caught.
        chat.redDotImage.setVisibility(View.GONE);
    }
}
