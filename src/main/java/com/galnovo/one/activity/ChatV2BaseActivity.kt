/*
 * Base for the chat call screens. main() posts FinishMatchEvent, secures the window, lets it show
 * over the lock screen, wakes the screen, registers ScreenStateReceiver and marks TimChatManager
 * logged in, and onDestroy undoes the receiver and the login. Back is ignored while either session
 * reports isAvailable. When isVisible is false, onStop and the screen-off and close-system-dialogs
 * broadcasts are each recorded as a ChatEvent tagged with roomId.
 */
package com.galnovo.one.activity

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.view.WindowManager
import org.greenrobot.eventbus.EventBus
import app.call.TimChatManager
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.FinishMatchEvent
import com.galnovo.common.event.LaunchCallPage
import chat.evaluation.BaseChatView
import app.livechat.BasePlayAndPushFragment
import app.report.EventTracker
import app.event2.ChatEvent
import java.lang.ref.WeakReference

abstract class ChatV2BaseActivity : CommonBaseActivity() {

    /**
     * Within this class it is read only by onBackPressed, through its isAvailable flag.
     */
    var chatSession: BasePlayAndPushFragment? = null

    var audienceSession: BaseChatView? = null

    var roomId: String? = null

    var screenReceiver: ScreenStateReceiver? = null

    /**
     * Starts true, and while it stays true none of the visibility ChatEvents are recorded; it is
     * exposed as a plain field for Java callers.
     */
    @JvmField var isVisible = true

    /** Tag of the screen-on wake lock. */
    val mTag: String = javaClass.simpleName

    /**
     * 是否可以滑动返回
     */
    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun main() {
        super.main()
        EventBus.getDefault().post(FinishMatchEvent())

        //禁止截屏
        val window = getWindow()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        //锁屏显示
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON       //唤醒
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD      //解锁
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )


        //注册广播接收者
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // Kept in a field so onDestroy can unregister the same instance.
        screenReceiver = ScreenStateReceiver(this)
        registerReceiver(screenReceiver, filter)

        //判断是否屏幕锁屏
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // If the screen is not interactive, a wake lock with ACQUIRE_CAUSES_WAKEUP turns it on and
        // is released at once, leaving FLAG_KEEP_SCREEN_ON to hold the screen on while the window
        // shows.
        if (!powerManager.isInteractive) {
            @SuppressLint("InvalidWakeLockTag") val wl = powerManager.newWakeLock(
                PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK, mTag
            )
            wl.acquire()
            wl.release()
        }

        //判断是否锁屏
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        val flag = keyguardManager.isKeyguardLocked
        if (flag) {
            "是否锁屏------>  $flag"
        }
        // Paired with setLoggedIn(false) in onDestroy.
        TimChatManager.getInstance().setLoggedIn(true)
    }


    override fun onBackPressed() {
        // Back is forwarded only when neither session is available; a null session counts as
        // unavailable, so with both sessions null back behaves normally.
        if (chatSession?.isAvailable != true && audienceSession?.isAvailable != true) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        TimChatManager.getInstance().setLoggedIn(false)
        // This is null when main() never ran, and in that case nothing was registered.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver)
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, not only the first.
        EventBus.getDefault().post(LaunchCallPage(false))
    }

    override fun onStop() {
        super.onStop()
        if (!isVisible) {
            val chatEvent: ChatEvent =
                ChatEvent("01010000000", roomId, "onStop", "页面不可见", 10)
            EventTracker.recordEvent(chatEvent)
        }
    }

    /**
     * 广播接收者
     */
    class ScreenStateReceiver(activity: ChatV2BaseActivity) :
        BroadcastReceiver() {
        /**
         * Held weakly so the registered receiver does not keep the activity reachable; get()
         * returns null once the activity is collected, and then nothing is recorded.
         */
        val activityRef: WeakReference<ChatV2BaseActivity> = WeakReference<ChatV2BaseActivity>(activity);

        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.getAction()
            val activity = activityRef.get()
            // Both actions use the same check, so only an existing activity that is not visible
            // produces an event; the two cases differ only in the event name and text.
            if (Intent.ACTION_SCREEN_OFF == action) {
                if (activity != null && !activity.isVisible) {
                    val chatEvent: ChatEvent = ChatEvent(
                        "01010000000",
                        activity.roomId,
                        "screenOff",
                        "息屏",
                        10
                    )
                    EventTracker.recordEvent(chatEvent)
                }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS == action) {
                if (activity != null && !activity.isVisible) {
                    val chatEvent: ChatEvent = ChatEvent(
                        "01010000000",
                        activity.roomId,
                        "homeKeyDown",
                        "按home建",
                        10
                    )
                    EventTracker.recordEvent(chatEvent)
                }
            }
        }
    }

}
