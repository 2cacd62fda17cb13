/*
 * Tracks a call peer's heartbeat. Each CallConnectionHeartBeatEvent for this uid resets the miss
 * counter and arms a timeout on the handler, and each timeout that fires before the next beat
 * counts as a miss. After maxMissed misses in a row the listener gets onTimeout, and no further
 * wait is armed until another beat arrives. The handler holds the checker weakly and can also
 * drive a self-repeating loop that sends call_connection_check messages to the peer. The checker
 * registers itself with the default EventBus when it is constructed.
 */
package app.res

import android.os.Handler
import android.os.Message
import app.call.TimChatManager
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import com.alibaba.fastjson.JSONObject
import com.galnovo.im.event.CallConnectionHeartBeatEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HeartBeatChecker(
    private val uid: String,
    val defaultInterval: Long = 2000L,
    private val maxMissed: Int = 3,
    val maxRetries: Int = 3
) {
    /**
     * Wait length for the next timeout, replaced by each received beat's interval.
     */
    private var currentInterval = defaultInterval
    private var missedCount = 0
    var listener: HeartBeatListener? = null
    lateinit var handler: HeartBeatHandler

    init {
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        handler = HeartBeatHandler(this)
    }

    interface HeartBeatListener {
        fun onReceived()
        fun onTimeout()
        fun onStopped()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: CallConnectionHeartBeatEvent) {
        if (uid == event.uid) {
            handleHeartBeatReceived(event.interval)
        }
    }

    private fun handleHeartBeatReceived(interval: Long) {
        // Both pending waits are dropped first, so only one timeout is armed after a beat.
        handler.removeMessages(MSG_WAIT_EXTENDED_TIMEOUT)
        handler.removeMessages(MSG_WAIT_TIMEOUT)
        missedCount = 0
        // A zero or negative interval from the peer falls back to defaultInterval; for example, 0
        // gives 2000 ms.
        currentInterval = if (interval <= 0L) defaultInterval else interval
        listener?.onReceived()
        EventTracker.recordEvent(ActivityEvent("01010000000", uid, 10))
        scheduleNextHeartBeat()
    }

    private fun scheduleNextHeartBeat() {
        val waitMessage = Message.obtain()
        waitMessage.what = MSG_WAIT_TIMEOUT
        handler.sendMessageDelayed(waitMessage, currentInterval)
    }

    class HeartBeatHandler(checker: HeartBeatChecker) : Handler() {
        /**
         * Held weakly so queued messages do not keep the checker alive; once it is collected, each
         * message returns without action.
         */
        private val checkerRef = WeakReference(checker)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_WAIT_TIMEOUT -> {
                    val checker = checkerRef.get() ?: return
                    checker.missedCount++
                    EventTracker.recordEvent(ChatEvent("01010000000", checker.uid, 8))
                    // With the defaults, if no beat follows the last one, misses are counted at
                    // 2000, 4000 and 6000 ms, and onTimeout fires on the third.
                    if (checker.missedCount >= checker.maxMissed) {
                        checker.listener?.onTimeout()
                        EventTracker.recordEvent(CallEvent("01010000000", checker.uid, 7))
                    } else {
                        checker.scheduleNextHeartBeat()
                    }
                }

                MSG_WAIT_EXTENDED_TIMEOUT -> {
                    val checker = checkerRef.get() ?: return
                    checker.listener?.onStopped()
                    EventTracker.recordEvent(CallEvent("01010000000", checker.uid, 8))
                }

                MSG_SEND_HEART_BEAT -> {
                    val checker = checkerRef.get() ?: return
                    checker.sendHeartBeat(checker.uid, checker.defaultInterval)
                    EventTracker.recordEvent(UserBehaviorEvent("01010000000", checker.uid, 17))
                    val sendMessage = Message.obtain()
                    sendMessage.what = MSG_SEND_HEART_BEAT
                    // Each send reposts itself after defaultInterval, so once started the loop
                    // keeps repeating.
                    checker.handler.sendMessageDelayed(sendMessage, checker.defaultInterval)
                }
            }
        }
    }

    private fun sendHeartBeat(toUserId: String, heartBeatInterval: Long) {
        val command: Byte = 50
        val version = UserSession.getInstance().getAppVersion()
        val method = "call_connection_check"
        val jsonObject = JSONObject()
        jsonObject["method"] = method
        jsonObject["action"] = command
        jsonObject["heart_beat_interval"] = heartBeatInterval
        jsonObject["platform"] = "Android"
        jsonObject["version"] = version
        TimChatManager.getInstance().sendOnlineMessage(toUserId, jsonObject.toJSONString(), null)
    }

    companion object {
        private const val MSG_WAIT_TIMEOUT = 1188
        private const val MSG_WAIT_EXTENDED_TIMEOUT = 1190
        private const val MSG_SEND_HEART_BEAT = 1189
    }
}
