package app.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.res5.StartupTask;

/** The IM heartbeat that AppContext.initModules starts: checks the IM online state now and every minute after. */
public final class ImCheckHandler extends Handler {
    public static final long INTERVAL_MS = 60_000L;

    public ImCheckHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        StartupTask.PENDING_CHECK_TASK.run();
        sendEmptyMessageDelayed(0, INTERVAL_MS);
    }
}
