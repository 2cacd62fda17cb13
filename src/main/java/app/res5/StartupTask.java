/*
 * Runs one of three startup jobs chosen by kind. Kind 0 turns the current thread into a looper
 * thread, kind 1 initializes the shared HTTP utility with default callbacks, and any other value
 * runs the IM online check. The three shared constants cover these cases.
 */
package app.res5;

import android.os.Looper;

import app.http.HttpInitCallbacks;
import app.res.ImOfflineManager;

import com.galnovo.common.CrashCollectHandler;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.fliptalk.AppContext;

public final class StartupTask implements Runnable {

    public StartupTask(int kind) {
        this.kind = kind;
    }

    public final int kind;

    public static final StartupTask LOOPER_TASK = new StartupTask(0);
    public static final StartupTask HTTP_INIT_TASK = new StartupTask(1);
    public static final StartupTask PENDING_CHECK_TASK = new StartupTask(2);

    @Override
    public final void run() {
        switch (kind) {
            // Looper
            case 0:
                CrashCollectHandler.Companion companion = CrashCollectHandler.Companion;
                // prepare must precede loop, which blocks until the looper quits, so this task
                // holds its thread for that long.
                Looper.prepare();
                Looper.loop();
                break;
            // Http Init
            case 1:
                int noValue = AppContext.NO_VALUE;
                CommonHttpUtil.init(HttpInitCallbacks.DEFAULT);
                break;
            // IM online check
            default:
                // When the manager is disabled, the whole check, including the online status
                // query, is skipped.
                if (!ImOfflineManager.Companion.getInstance().isDisabled) {
                    ImOfflineManager.Companion manager = ImOfflineManager.Companion;
                    // Tips are scheduled only when the session is logged in while the IM manager
                    // reports that it is logged out.
                    if (UserSession.getInstance().loggedIn && manager.getInstance().loggedOut) {
                        manager.getInstance().scheduleTipsDisplay();
                    }
                    manager.checkImOnlineStatus();
                }
                break;
        }
    }
}
