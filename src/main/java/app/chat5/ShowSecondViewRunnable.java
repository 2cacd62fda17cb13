/*
 * Deferred task that shows the face container and resets the message adapter, but only when
 * isFacePanelShown reports the panel as not shown.
 */
package app.chat5;

import android.view.View;

public class ShowSecondViewRunnable implements Runnable {
    @Override
    public void run() {
        if (!host.isFacePanelShown()) {
            host.faceContainer.setVisibility(View.VISIBLE);
            host.resetMessageAdapter();
        }

    }

    public ShowSecondViewRunnable(ChatRoomView chatRoomView) {
        host = chatRoomView;
    }

    public final ChatRoomView host;
}
