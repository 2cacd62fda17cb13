/*
 * Maps mode 0 or 3 onto ChatClient.needsRefresh and then reconnects. Any other mode, a missing
 * Activity or an unavailable network ends the run before connect(false), and any Throwable is
 * printed rather than propagated.
 */
package app.support2;

import android.app.Activity;

import app.chat.util.ChatConnectionHelper;

import app.chat7.ChatClient;

import core.ChatHolder;

/**
 * 按模式设置 ChatClient 的标志，然后调用 connect(false)
 * 当前 Activity 为空或检查不通过时不做处理
 * */
public class ActivityToggleTask implements Runnable {
    /**
     * 模式
     * 3 -> 置位标志
     * 0 -> 清除标志
     * 其他值不处理
     * */
    public int mode;

    public ActivityToggleTask(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            ChatClient client = ChatClient.getInstance();
            // Both handled modes check availability first, so a failed check leaves needsRefresh
            // exactly as it was.
            switch (mode) {
                case 0:
                    if (isActivityUnavailable()) {
                        return;
                    }
                    client.needsRefresh = false;
                    break;
                case 3:
                    if (isActivityUnavailable()) {
                        return;
                    }
                    client.needsRefresh = true;
                    break;
                default:
                    return;
            }
            // This is reached only for modes 0 and 3, after the flag has been written.
            client.connect(false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private boolean isActivityUnavailable() {
        Activity activity = ChatHolder.currentActivity;
        return activity == null ||
                !ChatConnectionHelper.isNetworkAvailable(activity);
    }
}
