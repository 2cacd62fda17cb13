/*
 * Reacts to IM SDK connection changes by recording a CallEvent through EventTracker on both
 * connect and disconnect. On connect it also clears whatever is still queued on the owner's
 * networkHandler.
 */
package app.call;

import android.os.Handler;

import com.tencent.imsdk.TIMConnListener;

import app.event2.CallEvent;
import app.report.EventTracker;

public class ConnectionListener implements TIMConnListener {
    public final ImMessageHandler owner;

    public ConnectionListener(ImMessageHandler handler) {
        owner = handler;
    }

    @Override
    public void onConnected() {
        Handler networkHandler = owner.networkHandler;
        if (networkHandler != null) {
            // A null token removes every pending callback and message on that handler.
            networkHandler.removeCallbacksAndMessages(null);
        }
        EventTracker.recordEvent(new CallEvent("01010000000",
                27));
    }

    @Override
    public void onDisconnected(int code, String desc) {
        // A null description is replaced by an empty string before the event is built.
        EventTracker.recordEvent(new CallEvent("01010000000",
                code,
                desc == null
                        ? ""
                        : desc));
    }

    @Override
    public void onWifiNeedAuth(String s) {
    }
}
