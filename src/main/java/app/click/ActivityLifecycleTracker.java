package app.click;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import app.event2.ActivityEvent;
import app.report.EventTracker;

/**
 * Page-view tracker of the activities, registered once by CommonAppContext (instance). Each time an
 * activity leaves the foreground it records a ShowSPM event (screen 22): event type "activity", the
 * page name, whether the page is closing ("1") and the time it was shown, in ms.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityLifecycleTracker instance;

    private long resumedAt;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long duration = resumedAt == 0 ? 0 : SystemClock.elapsedRealtime() - resumedAt;
        resumedAt = 0;
        EventTracker.recordEvent(new ActivityEvent("01010000000", "activity", activity.getClass().getSimpleName(),
                activity.isFinishing() ? "1" : "0", String.valueOf(duration), 22));
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
