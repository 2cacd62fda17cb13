/*
 * Process-wide uncaught exception handler, created lazily as a single instance and installed by
 * CommonAppContext.onCreate. A non-null throwable starts StartupTask.LOOPER_TASK on a new thread;
 * then, after two seconds, every activity in CommonAppContext.activityStack is finished and the
 * process ends with exit status 1.
 */
package com.galnovo.common

import android.os.Process
import app.res5.StartupTask
import kotlin.system.exitProcess

class CrashCollectHandler private constructor() : Thread.UncaughtExceptionHandler {
    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        // Only a null throwable goes to the saved handler; a null throwable with no saved handler
        // also takes the shutdown path below.
        if (!handleException(e) && defaultHandler != null) {
            // 如果自定义的没有处理则让系统默认的异常处理器来处理
            defaultHandler?.uncaughtException(t, e)
        } else {
            try {
                // Waits two seconds, during which the thread started in handleException can run,
                // before shutting down.
                Thread.sleep(2000)
            } catch (ex: InterruptedException) {
                ex.printStackTrace()
            }
            val commonAppContext: CommonAppContext = CommonAppContext.instance
            for (activity in commonAppContext.activityStack) {
                if (!activity.isFinishing()) {
                    activity.finish()
                }
            }
            // Cleared after the loop rather than inside it, so the list is not modified while
            // being iterated.
            commonAppContext.activityStack.clear()
            // 退出应用
            e?.printStackTrace()
            Process.killProcess(Process.myPid())
            exitProcess(1)
        }
    }

    /**
     * 自定义错误处理.
     *
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private fun handleException(ex: Throwable?): Boolean {
        if (ex == null) {
            return false
        }
        Thread(StartupTask.LOOPER_TASK).start()
        return true
    }

    companion object {
        private val instanceLazy: Lazy<CrashCollectHandler> = lazy { CrashCollectHandler() }
        val instance: CrashCollectHandler by instanceLazy
    }
}
