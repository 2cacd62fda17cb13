/*
 * Restores the FAQ screen to its default list: it resets the list contents, shows the search bar
 * again and refreshes the layout, logging any exception.
 */
package app.chat.callbacks;

import android.view.View;

import com.ljoy.chatbot.FAQActivity;

public class FaqResetRunnable implements Runnable {
    private final FAQActivity activity;

    public FaqResetRunnable(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.resetList();
            activity.searchView.setVisibility(View.VISIBLE);
            activity.refreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
