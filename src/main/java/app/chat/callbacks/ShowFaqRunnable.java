/*
 * Sets the shared static FAQActivity.pageMode to 1 and makes both the progress view and the error
 * view visible, logging any exception instead of throwing.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.FAQActivity;

public class ShowFaqRunnable implements Runnable {
    private final FAQActivity activity;

    public ShowFaqRunnable(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            FAQActivity.pageMode = 1;
            activity.progressView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
