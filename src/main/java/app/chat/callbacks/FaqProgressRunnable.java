/*
 * Shows the FAQ progress indicator and hides the error view, logging any exception instead of
 * throwing.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.FAQActivity;

public class FaqProgressRunnable implements Runnable {
    private final FAQActivity activity;

    public FaqProgressRunnable(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.progressView.setVisibility(View.VISIBLE);
            activity.errorView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
