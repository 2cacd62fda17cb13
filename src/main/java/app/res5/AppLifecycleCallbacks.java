/*
 * Tracks activities for the shared app context and detects switches between foreground and
 * background. Creating or resuming an activity makes it the weakly held current activity, and
 * creation and destruction maintain the activity stack. Each start increments a running count and
 * each stop decrements it. A start while isInBackground is false records an event, marks the
 * session as in the foreground and runs pending tasks. The stop that brings the count to zero
 * resets that flag, records an event, posts AppSwitchToBackground and may report the user's status
 * for push.
 */
package app.res5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Trace;

import app.report.EventTracker;
import app.event2.CallEvent;
import app.event2.ChatEvent;

import com.galnovo.common.CommonAppContext;
import com.galnovo.common.bean.UserBean;
import com.galnovo.common.event.AppSwitchToBackground;
import com.galnovo.common.http.CommonHttpUtil;
import com.galnovo.common.http.HttpCallback;

import java.lang.ref.WeakReference;

/**
 * 应用生命周期管理
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public AppLifecycleCallbacks(CommonAppContext context) {
        mContext = context;
    }

    public final CommonAppContext mContext;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Held weakly, so the context does not keep a finished activity alive.
        mContext.currentActivity = new WeakReference<>(activity);
        // 更新Activity栈
        mContext.activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Trace.beginSection("onActivityStarted");
        mContext.activityCount++;
        // This flag gates the block: once set, it stays true until the last activity stops, so
        // starts that only move between activities skip it.
        if (!mContext.isInBackground) {
            // 应用进入前台
            mContext.isInBackground = true;
            UserBean userBean = UserSession.getInstance().getUserBean();
            // Without a signed-in user, the tracker keeps its previous userId.
            if (userBean != null) {
                EventTracker.userId = userBean.getId();
            }
            EventTracker.recordEvent(new ChatEvent("01010000000", 1));
            UserSession.getInstance().inForeground = true;
            // 用户打开app，执行未完成的任务
            if (!mContext.pendingTasks.isEmpty()) {
                // Each pending task runs synchronously on this callback's thread, before the
                // section ends.
                for (Runnable task : mContext.pendingTasks) {
                    task.run();
                }
            }
        }
        Trace.endSection();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mContext.currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Trace.beginSection("onActivityStopped");
        mContext.activityCount--;
        // Reaches zero only when every started activity has stopped; when moving between
        // activities, the new one starts before the old one stops, so the count stays above zero.
        if (mContext.activityCount == 0) {
            // 应用进入后台
            mContext.isInBackground = false;
            EventTracker.recordEvent(new CallEvent("01010000000", 0));
            // 修改应用前后台状态
            UserSession.getInstance().inForeground = false;
            // 应用切至后台
            org.greenrobot.eventbus.EventBus.getDefault().post(new AppSwitchToBackground());
            if (UserSession.getInstance().pushEnabled) {
                //更新用户状态调用消息推送接口
                CommonHttpUtil.messagePush(2, 2, "", null, "", UserSession.getInstance().getUid(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String message, String[] info) {
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });
            }
        }
        Trace.endSection();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mContext.activityStack.remove(activity);
    }
}
