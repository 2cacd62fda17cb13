/*
 * Reacts to the online-status dialog. Closing does nothing; choosing to show status sends
 * updateOnlineStatus(false) and gives the callback the owning holder and the same false.
 */
package app.chat;

import app.api.ServerApi;
import app.dialog2.OnlineStatusDialog;

public final class ExitCancelListener implements OnlineStatusDialog.OnlineStatusListener {
    public final MainMeViewHolder flow;

    public ExitCancelListener(MainMeViewHolder flow) {
        this.flow = flow;
    }

    @Override
    public void onCloseOnline() {
    }

    @Override
    public void onShowOnline() {
        MainMeViewHolder flow = this.flow;
        ServerApi.updateOnlineStatus(false, new OnlineStatusCallback(flow, false));
    }
}
