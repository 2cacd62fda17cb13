/*
 * Turns the live-check reply for a visitor's profile into a chat-audience request and opens it,
 * recording the outcome with EventTracker. Anchor fields come from the user bean. A successful
 * reply adds the room, token, stream and price, while failed replies set chatRequestResult
 * instead. onFinish clears the activity's isProcessing flag so another check can start.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatV2AudienceParam
import com.galnovo.common.bean.UserBean
import com.galnovo.main.activity.VisitorHistoryActivity
import app.chatroom.LogBuilder
import app.report.EventTracker
import app.util2.RouteNavigator
import app.util2.ToastUtil
import app.http.BaseHttpCallback

class AudienceCheckCallback(
    private val user: UserBean,
    private val activity: VisitorHistoryActivity
) : BaseHttpCallback() {
    /**
     * Errors are recorded as failed checks, tagged with the user id, this class name and the raw
     * error text.
     */
    override fun onError(rs: String?) {
        super.onError(rs)
        EventTracker.recordResult(false, "Live.Checklive",user.id,"${AudienceCheckCallback::class.java.name}-->$rs")
    }

    override fun onFinish() {
        super.onFinish()
        activity.isProcessing = false
    }

    override fun onSuccess(code: Int, msg: String?, result: Array<out String>?) {
        // Built before the code check so that both the success path and the failure paths open the
        // chat screen with anchor details filled in.
        val audienceParam = ChatV2AudienceParam().apply {
            anchorId = user.id
            anchorName = user.userNiceName
            anchorAvatar = user.avatar
            anchorLevel = user.levelAnchor
            isActive = true
        }
        // Success needs code 0 and at least one result string, and the first string is parsed as a
        // JSON object. Code 0 with an empty result falls to the else branch and gets
        // chatRequestResult 2.
        if (code == 0 && result?.isEmpty() == false) {
            super.onSuccess(code, msg, result)
            val info = JSON.parseObject(result?.get(0))

            audienceParam.token = info.getString("chat_token")
            audienceParam.roomId = info.getString("showid")
            audienceParam.pushStreamId = info.getString("zego_stream_id")
            audienceParam.price = info.getString("total")
            // chatRequestResult is 0 on success, 1 for code 1008 and 2 for any other failure code.
            audienceParam.chatRequestResult = 0
            val builder = StringBuilder()
            LogBuilder.appendLog(AudienceCheckCallback::class.java, builder, "--code--->", code, "--msg--->")
            EventTracker.recordResult(true, "Live.Checklive",user.id,builder.append(msg).toString())
        } else {
            when (code) {
                1008 -> {
                    audienceParam.chatRequestResult = 1
                }
                // Code 1001 only shows the message and returns, so no event is recorded and no
                // chat screen opens.
                1001 -> {
                    ToastUtil.show(msg)
                    return
                }

                else -> {
                    audienceParam.chatRequestResult = 2
                }
            }
            val builder = StringBuilder()
            LogBuilder.appendLog(AudienceCheckCallback::class.java, builder, "--code--->", code, "--msg--->")
            EventTracker.recordResult(false, "Live.Checklive",user.id,builder.append(msg).toString())
        }
        // Reached on success and on every failure code except 1001.
        RouteNavigator.openChatAudience(audienceParam)
    }
}
