package support;

import android.app.Activity;

import app.chat6.SdkConfig;
import app.chat6.TimerController;
import app.identity.Identity;
import chatbot.ui.ChatLauncher;

/**
 * Sets up the customer-support SDK on the UI thread: stores the app key, domain and app id in the
 * SDK's identity (read by its init request) and starts the init timer for ChatLauncher.activity.
 */
public final class ChatLauncherTask implements Runnable {
    public final String appKey;
    public final String domain;
    public final String appId;

    public ChatLauncherTask(String appKey, String domain, String appId) {
        this.appKey = appKey;
        this.domain = domain;
        this.appId = appId;
    }

    @Override
    public void run() {
        try {
            Identity identity = SdkConfig.Holder.INSTANCE.requestCache;
            identity.appKey = appKey;
            identity.domain = domain;
            identity.appId = appId;
            Activity activity = ChatLauncher.activity;
            if (activity != null) {
                TimerController.SingletonHolder.INSTANCE.startTimer(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
