/*
 * Handles the server reply after the anchor answers a call, and updates
 * ChatV2AnchorPlayAndPushFragment from it. A reply with code 0 and a non-empty content array is
 * parsed as JSON. Depending on the fragment's pendingStart and pendingPlayer flags, it then shows
 * the connected view, stores the push stream id, sends an action 4 call message over IM or records
 * a tracking event, and calls loginRoom. Any other reply shows the server message, and code 1101
 * also calls onHostExit. Each reply handled while the activity is alive, and each transport error,
 * is reported through EventTracker.recordResult under Live.AnchorAnswer.
 */
package app.livechat

import android.view.View
import com.alibaba.fastjson.JSON
import message.ChatMessage
import app.chatroom.LogBuilder
import app.call.TimChatManager
import app.event2.ChatEvent
import app.gift.JsonBuilder
import app.http.BaseHttpCallback
import app.report.EventTracker
import app.res5.UserSession
import app.util2.ToastUtil

/**
 * 主播接听回调
 */
class AnchorAnswerCallback(val f: ChatV2AnchorPlayAndPushFragment) : BaseHttpCallback() {

    /**
     * A request failure records a failed result with the opposite uid and the class name joined to
     * the error message.
     */
    override fun onError(msg: String?) {
        super.onError(msg)
        EventTracker.recordResult(
            false,
            "Live.AnchorAnswer",
            f.oppositeUid,
            AnchorAnswerCallback::class.java.name + "-->" + msg
        )
    }

    override fun onSuccess(code: Int, msg: String?, content: Array<out String?>?) {
        // A null activity compares unequal to false, just as a finishing one does, so the reply is
        // then dropped with no UI change and no tracking.
        if (f.activity?.isFinishing == false) {
            if ((0 == code) && (!content.isNullOrEmpty())) {
                super.onSuccess(code, msg, content)
                val data = JSON.parseObject(content[0])
                // The connected view appears here only when pendingStart is false. When
                // pendingStart is true and pendingPlayer is false, the report button and
                // connecting view are revealed further down instead.
                if (!f.pendingStart) {
                    f.showConnectedView()
                }
                if (!f.pendingPlayer) {
                    // Stored first so that the pull field of the IM message below carries the
                    // stream id from this reply.
                    f.pushStreamId = data.getString("zego_stream_id")
                    if (f.pendingStart) {
                        f.reportButton.visibility = View.VISIBLE
                        f.connectingView.visibility = View.VISIBLE
                        val imLink = f.oppositeUid
                        val pull = f.pushStreamId
                        val msg = "主播收到用户的来电，接受通话。观众向主播发起通话，主播同意通话"
                        val message = ChatMessage(imLink, "action:4", msg)
                        val jsonBuilder = JsonBuilder.singleJson("method", "call")
                        // Put as a Byte, so the JSON carries the number 4, which matches the
                        // action:4 label on the ChatMessage.
                        jsonBuilder.put("action", 4.toByte())
                        jsonBuilder.put("pull", pull)
                        jsonBuilder.put("platform", "Android")//指定设备
                        jsonBuilder.put("version", UserSession.getInstance().appVersion)
                        TimChatManager.getInstance()
                            .sendCustomMessage(imLink, jsonBuilder.toJSONString(), false, message)
                    }else{
                        EventTracker.recordEvent(
                            ChatEvent(
                                "01010000000",
                                f.oppositeUid,
                                "success",
                                "im",
                                "action:4",
                                "主播收到用户的来电，接受通话。观众向主播发起通话，主播同意通话",
                                9
                            )
                        )
                    }
                    // Runs after the stream id is set in both branches; when pendingPlayer is
                    // true, neither the id is set nor the room joined.
                    f.loginRoom()
                }
                val oppositeUid = f.oppositeUid
                val builder = StringBuilder()
                LogBuilder.appendLog(AnchorAnswerCallback::class.java, builder, "--code--->", code, "--msg--->")
                EventTracker.recordResult(
                    true,
                    "Live.AnchorAnswer",
                    oppositeUid,
                    builder.append(msg).toString()
                )
            } else {
                if (!msg.isNullOrEmpty()) {
                    ToastUtil.showText(msg)
                }
                // Code 1101 additionally calls onHostExit after the toast; other failing codes
                // only toast and log.
                if (1101 == code) {
                    f.onHostExit()
                }
                val oppositeUid = f.oppositeUid
                val builder = StringBuilder()
                LogBuilder.appendLog(AnchorAnswerCallback::class.java, builder, "--code--->", code, "--msg--->")
                EventTracker.recordResult(
                    false,
                    "Live.AnchorAnswer",
                    oppositeUid,
                    builder.append(msg).toString()
                )
            }
        }
    }

}
