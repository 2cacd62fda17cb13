/*
 * Sets the shared static WebViewActivity.loadState to 1, then replaces the progress view with the
 * content view, logging any exception instead of throwing.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.WebViewActivity;

public class ShowWebViewRunnable implements Runnable {
    private final WebViewActivity activity;

    public ShowWebViewRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            WebViewActivity.loadState = 1;
            activity.progressView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
