/*
 * Shows the web view progress indicator and hides the content, the reverse of ShowWebViewRunnable,
 * logging any exception instead of throwing.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.WebViewActivity;

public class WebViewProgressRunnable implements Runnable {
    private final WebViewActivity activity;

    public WebViewProgressRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.progressView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
