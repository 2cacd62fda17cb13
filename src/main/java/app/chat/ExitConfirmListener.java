/*
 * Mirrors the cancel listener. Only the close choice acts: it sends updateOnlineStatus(true) and
 * gives the callback the holder and the same true, while the show choice is ignored.
 */
package app.chat;

import app.api.ServerApi;
import app.dialog2.OnlineStatusDialog;

public final class ExitConfirmListener implements OnlineStatusDialog.OnlineStatusListener {
    public final MainMeViewHolder flow;

    public ExitConfirmListener(MainMeViewHolder flow) {
        this.flow = flow;
    }

    @Override
    public void onCloseOnline() {
        MainMeViewHolder flow = this.flow;
        ServerApi.updateOnlineStatus(true, new OnlineStatusCallback(flow, true));
    }

    @Override
    public void onShowOnline() {
    }
}
