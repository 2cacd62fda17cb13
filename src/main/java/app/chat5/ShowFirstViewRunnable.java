/*
 * Deferred task that shows the common-words container and resets the message adapter, but only
 * when isWordsPanelShown reports the panel as not shown.
 */
package app.chat5;

import android.view.View;

public class ShowFirstViewRunnable implements Runnable {
    @Override
    public void run() {
        if (!host.isWordsPanelShown()) {
            host.wordsContainer.setVisibility(View.VISIBLE);
            host.resetMessageAdapter();
        }

    }

    public ShowFirstViewRunnable(ChatRoomView chatRoomView) {
        host = chatRoomView;
    }

    public final ChatRoomView host;
}
