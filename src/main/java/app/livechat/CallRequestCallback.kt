/*
 * Receives the success or failure of a 1v1 call request started by one of two call fragments.
 * modeOrdinal records which secondary constructor was used, and it decides the owner's type. Both
 * branches report a ChatEvent whose result is "success" or "failed". On failure, both branches
 * show a connection toast, cancel the call and invoke the owner's callListener.onAccept if one is
 * set.
 */
package app.livechat

import app.http.CallRequestUtil
import app.event2.ChatEvent
import app.listener.CallResultListener
import app.report.EventTracker
import app.res4.StringResourceIds
import app.util2.ToastUtil
import com.galnovo.common.http.CommonHttpUtil

class CallRequestCallback private constructor(
    private val modeOrdinal: Int,
    private val owner: Any
) : CallResultListener {

    /** 主播 1v1 来电：上报 success/failed，失败时取消呼叫 */
    constructor(b: IncomingCallFragment) : this(0, b)

    /** 观众 1v1 呼叫主播：上报 success/failed，失败时取消呼叫 */
    constructor(b: IncomingCallFragment2) : this(1, b)

    /**
     * 0 means the IncomingCallFragment constructor was used. Any other value, which can only be 1,
     * means IncomingCallFragment2.
     */
    override fun onResult(success: Boolean) {
        when (modeOrdinal) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val b = owner as IncomingCallFragment
                val resultMsg = if (success) "success" else "failed"
                EventTracker.recordEvent(
                    ChatEvent(
                        "01010000000",
                        b.fromUid,
                        resultMsg,
                        "im",
                        "action:" + 0,
                        "通过1v1入口，主播向观众发起通话",
                        9
                    )
                )
                if (!success) {
                    ToastUtil.showRes(StringResourceIds.connection_failed)
                    // A null room id is sent as an empty string. No result callback is wanted for
                    // the cancel request.
                    CallRequestUtil.cancelCall(b.fromUid, b.roomId ?: "", CommonHttpUtil.NO_CALLBACK)
                    if (b.callListener != null) {
                        b.callListener!!.onAccept()
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val b = owner as IncomingCallFragment2
                val resultMsg = if (success) "success" else "failed"
                EventTracker.recordEvent(
                    ChatEvent(
                        "01010000000",
                        b.fromUid,
                        resultMsg,
                        "im",
                        "action:" + 0,
                        "通过 1v1 入口，观众向主播发起通话",
                        9
                    )
                )
                if (!success) {
                    ToastUtil.showRes(StringResourceIds.connection_failed)
                    CallRequestUtil.cancelCall(b.fromUid, b.roomId ?: "", CommonHttpUtil.NO_CALLBACK)
                    if (b.callListener != null) {
                        b.callListener!!.onAccept()
                    }
                }
            }
        }
    }
}
