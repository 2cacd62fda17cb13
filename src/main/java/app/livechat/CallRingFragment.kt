/*
 * Base fragment for call screens that plays a looping ring tone and arms a 60-second timeout.
 * startRinging picks the outgoing or incoming raw sound from the outgoing flag, then reuses or
 * creates a CallHandler and posts a delayed Close message. When that message fires, the handler
 * calls callListener.onTimeout. Decline and Retry messages remove the pending Close before calling
 * the listener. stopRinging and onDestroyView release the player and clear pending messages, so a
 * screen that starts ringing relies on one of them to stop it.
 */
package app.livechat

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import androidx.fragment.app.Fragment
import app.res.IncomingCallNotifier
import app.res4.RawResourceIds
import java.lang.ref.WeakReference

/**
 * 来电与接听基类
 */
abstract class CallRingFragment : Fragment() {

    var ringPlayer: MediaPlayer? = null
    var outgoing = false
    /**
     * Property delegation: reading or writing isActive reads or writes outgoing itself, and the
     * other `by this::` aliases work the same way.
     */
    var isActive by this::outgoing
    var fromUid: String? = null
    var uid by this::fromUid
    var streamId: String? = null
    var avatar: String? = null
    var nickName: String? = null
    var name by this::nickName
    var chatToken: String? = null
    var roomId: String? = null
    @JvmField
    var isRobot = false
    @JvmField
    var callListener: CallListener? = null
    var timeoutHandler: CallHandler? = null
    val handler get() = timeoutHandler
    var price: String? = null
    var gamePrice by this::price
    var videoUrl: String? = null
    var videoCover: String? = null
    var soundEnabled = true
    /**
     * needPlayCallRing and needPlaySound both share soundEnabled, so clearing either one skips the
     * local player and makes stopRinging use the shared notifier.
     */
    var needPlayCallRing by this::soundEnabled
    var needPlaySound by this::soundEnabled
    var chatRequestResult = -1
    var moduleSource: Int? = 1

    fun startRinging() {
        if (soundEnabled) {
            try {
                // Any earlier player is released first, so calling startRinging again does not
                // leave a second looping MediaPlayer running.
                ringPlayer?.release()
                ringPlayer = MediaPlayer.create(
                    activity,
                    if (outgoing) RawResourceIds.outgoing_call else RawResourceIds.incoming_call
                )
                ringPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
                ringPlayer?.setVolume(1F, 1F)
                ringPlayer?.isLooping = true
                ringPlayer?.start()
            } catch (ignored: Exception) {
                // A failure to create or start the player is only printed; the timeout below is
                // still armed.
                ignored.printStackTrace()
            }
        }
        if (timeoutHandler == null) {
            timeoutHandler = CallHandler(this)
        } else {
            // Clearing old messages means that restarting the ring keeps just one Close timer,
            // counted again from zero.
            timeoutHandler?.removeCallbacksAndMessages(null)
        }
        val timeout = (60000)
        timeoutHandler?.sendEmptyMessageDelayed(Close, timeout.toLong())
    }

    fun stopRinging() {
        if (soundEnabled) {
            if (ringPlayer != null) {
                if (ringPlayer!!.isPlaying) {
                    ringPlayer!!.stop()
                }
                ringPlayer!!.release()
                ringPlayer = null
            }
        } else {
            // With sound disabled no local player was made, so the ringtone of the shared
            // IncomingCallNotifier is stopped instead.
            IncomingCallNotifier.getInstance().stopRingtone()
        }
    }

    override fun onDestroyView() {
        stopRinging()
        timeoutHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    interface CallListener {
        fun onAccept()
        fun onDecline()
        fun onCancel()
        fun onConnect()
        fun onTimeout()
        fun onRetry()
    }

    class CallHandler(f: CallRingFragment) : Handler() {

        /**
         * Held weakly so that a delayed message does not keep a destroyed fragment alive; once the
         * reference is cleared, every message does nothing.
         */
        var fragmentRef: WeakReference<CallRingFragment>? = WeakReference(f)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val f = fragmentRef?.get()
            when (msg.what) {
                Close -> if (f == null) {
                } else {
                    f.callListener?.onTimeout()?: return
                }
                Decline -> if (f == null) {
                } else {
                    f.timeoutHandler?.removeMessages(Close)
                    f.callListener?.onDecline() ?: return
                }
                Retry -> if (f == null) {
                } else {
                    f.timeoutHandler?.removeMessages(Close)
                    f.callListener?.onRetry() ?: return
                }
            }
        }
    }

    companion object {
        private const val Close = 4396
        const val Decline = 4397
        const val Retry = 4398
    }
}
