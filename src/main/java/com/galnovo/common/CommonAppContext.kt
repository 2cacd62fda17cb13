/*
 * Base Application: onCreate publishes the instance through the companion, hooks activity
 * lifecycle callbacks and swipe-back support, and installs CrashCollectHandler as the default
 * uncaught exception handler while keeping the previous one for delegation. Its public fields hold
 * process-wide activity state for other classes to read and update, such as the activity list the
 * crash handler finishes.
 */
package com.galnovo.common

import android.app.Activity
import android.os.Trace
import androidx.multidex.MultiDexApplication
import app.base.NetworkListener
import app.click.ActivityLifecycleTracker
import app.res5.AppLifecycleCallbacks
import com.galnovo.common.event.BackStageFireBaseEvent
import java.lang.ref.WeakReference
import swipeback.OhSwipeBackActivityManager

abstract class CommonAppContext : MultiDexApplication() {
    @JvmField
    var activityCount = 0
    @JvmField
    var isInBackground = false
    /**
     * Held weakly so a destroyed activity can still be collected; read it through
     * getCurrentActivity.
     */
    @JvmField
    var currentActivity: WeakReference<Activity>? = null
    @JvmField
    val pendingTasks: MutableList<Runnable> = ArrayList(8)

    // 维护Activity 的list
    @JvmField
    val activityStack: MutableList<Activity> = ArrayList(8)
    @JvmField
    var backStageEvent: BackStageFireBaseEvent? = null
    @JvmField
    var listeners: MutableList<NetworkListener> = ArrayList(4)

    override fun onCreate() {
        Trace.beginSection("CommonAppContext.onCreate")
        super.onCreate()
        instance = this
        sInstance = this
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks(this))
        OhSwipeBackActivityManager.init(this)
        // The old handler is saved before being replaced, so crashes the custom handler declines
        // still reach it.
        CrashCollectHandler.instance.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashCollectHandler.instance)
        // Registers a tracker only when no instance exists yet, so one is never registered twice.
        if (ActivityLifecycleTracker.instance == null) {
            val tracker = ActivityLifecycleTracker()
            ActivityLifecycleTracker.instance = tracker
            registerActivityLifecycleCallbacks(tracker)
        }
        Trace.endSection()
    }

    fun getCurrentActivity(): Activity? {
        val currentActivity = this.currentActivity
        // Returns null when no activity has been set or the referenced one was garbage collected.
        return if (currentActivity == null) null else currentActivity.get()
    }

    abstract fun initSdks()
    abstract fun initModules()

    companion object {
        // Both fields point to the same object once onCreate runs; reading either one earlier
        // throws UninitializedPropertyAccessException.
        lateinit var instance: CommonAppContext
        lateinit var sInstance: CommonAppContext

    }
}
