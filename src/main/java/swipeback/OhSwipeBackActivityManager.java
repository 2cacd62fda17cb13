/*
 * Tracks live activities in creation order through the application's lifecycle callbacks. init
 * registers one shared instance; each creation pushes an activity on top, and each destruction
 * drops it wherever it sits. Only the created and destroyed callbacks touch the stack, and the
 * other callbacks do nothing.
 */
package swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps the stack of live activities, oldest first, so a page being swiped back can draw the
 * page beneath it. Set up once with init(Application).
 */
public final class OhSwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {
    public static OhSwipeBackActivityManager sInstance;

    public final Stack<Activity> mActivityStack = new Stack<>();

    /**
     * Later calls return early, so the callbacks are registered once and no second instance is
     * made. synchronized stops two racing first calls from both registering.
     */
    public static synchronized void init(Application application) {
        if (sInstance != null) return;
        sInstance = new OhSwipeBackActivityManager();
        application.registerActivityLifecycleCallbacks(sInstance);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Removing first keeps an activity from appearing twice if it is reported created again;
        // it then sits on top as the newest.
        mActivityStack.remove(activity);
        mActivityStack.push(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivityStack.remove(activity);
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

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
