/*
 * Activity lifecycle callback that keeps process-wide static flags. Its constructor stamps
 * startTime and uses Class.forName to probe for two third-party classes, setting unityDetected or
 * cocosDetected when they load. onActivityCreated sets launcherSeen once the package's launch
 * activity is created, and the other callbacks do nothing.
 */
package chatbot.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static long startTime;
    public static boolean reserved;
    public static boolean launcherSeen;
    public static boolean cocosDetected;
    public static boolean unityDetected;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Resolves the package's launch activity class name. It stays empty when no launch intent
        // or component is found.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        String launcherName = "";
        if (intent != null && intent.getComponent() != null) {
            launcherName = intent.getComponent().getClassName();
        }

        String ns = activity.getComponentName().getClassName();
        // With no resolvable launcher, any created activity counts, so the first one sets
        // launcherSeen. The flag is never reset.
        boolean shouldDetectLauncher = TextUtils.isEmpty(launcherName) || launcherName.equals(ns);
        if(shouldDetectLauncher && !launcherSeen) {
            launcherSeen = true;
        }
    }

    public LifecycleTracker() {
        startTime = System.currentTimeMillis();

        try {
            // Only a missing class is caught, and each flag is set only when its lookup succeeds.
            Class playerClass = Class.forName("com.unity3d.player.UnityPlayer");
            unityDetected = true;
            String parentName = playerClass.getSuperclass().getName();
        } catch (ClassNotFoundException ignored) {
        }

        try {
            Class activityClass = Class.forName("org.cocos2dx.lib.Cocos2dxActivity");
            cocosDetected = true;
            String parentName = activityClass.getSuperclass().getName();
        } catch (ClassNotFoundException ignored) {
            if(!unityDetected) {
                cocosDetected = false;
            }
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
