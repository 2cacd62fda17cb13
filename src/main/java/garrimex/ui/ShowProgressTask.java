/*
 * Shows the chat's faqListButton when visible is true and sets it to GONE otherwise. setActiveTab
 * in ClassifyFragment hides it on the last tab and shows it on the others.
 */
package garrimex.ui;

import android.view.View;

/**
 * Task to show or hide the FAQ list button
 */
public class ShowProgressTask implements Runnable {
    public final ChatFragment chat;
    public final boolean visible;

    public ShowProgressTask(ChatFragment chat, boolean visible) {
        this.chat = chat;
        this.visible = visible;
    }

    @Override
    public void run() {
        try {
            if (visible) {
                chat.faqListButton.setVisibility(View.VISIBLE);
            } else {
                chat.faqListButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
