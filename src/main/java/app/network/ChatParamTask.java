package app.network;

import app.res.IncomingCallNotifier;

/** Queued for the app's return to the front: the incoming-call screen takes over, so the notification's ring stops. */
public final class ChatParamTask implements Runnable {
    public static final ChatParamTask INSTANCE = new ChatParamTask();

    private ChatParamTask() {
    }

    @Override
    public void run() {
        IncomingCallNotifier.Companion.getInstance().stopRingtone();
    }
}
