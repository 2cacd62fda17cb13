package app.dialog2

import app.chatroom.LogBuilder
import app.http.BaseHttpCallback
import app.report.EventTracker
import app.util2.RouteNavigator
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatV2AudienceParam
import com.galnovo.main.bean.FreeCallAnchorBean

/**
 * Result of the live check after a free-call anchor is tapped. Like AudienceCheckCallback, every
 * code except 1001 opens the audience call screen. The tapped row stays disabled until the
 * request ends, so a second tap sends no second request.
 */
class ChatRequestCallback(
    private val adapter: FreeCallDialog.AnchorAdapter,
    private val anchor: FreeCallAnchorBean,
    private val holder: FreeCallDialog.AnchorViewHolder
) : BaseHttpCallback() {
    init {
        holder.view.isEnabled = false
    }

    override fun onError(rs: String?) {
        super.onError(rs)
        EventTracker.recordResult(false, "Live.Checklive", anchor.id, "${ChatRequestCallback::class.java.name}-->$rs")
    }

    override fun onFinish() {
        super.onFinish()
        holder.view.isEnabled = true
    }

    override fun onSuccess(code: Int, msg: String?, result: Array<out String>?) {
        if (adapter.mActivity.isFinishing) return
        val audienceParam = ChatV2AudienceParam().apply {
            anchorId = anchor.id
            anchorName = anchor.userNickname
            anchorAvatar = anchor.avatar
            isActive = true
            // The free-trial list asked Live.Checklive with source 4; the call screens read it as moduleSource.
            moduleSource = 4
        }
        val success = code == 0 && result?.isEmpty() == false
        if (success) {
            super.onSuccess(code, msg, result)
            val info = JSON.parseObject(result!![0])
            audienceParam.token = info.getString("chat_token")
            audienceParam.roomId = info.getString("showid")
            audienceParam.pushStreamId = info.getString("zego_stream_id")
            audienceParam.price = info.getString("total")
            audienceParam.chatRequestResult = 0
        } else {
            when (code) {
                1008 -> audienceParam.chatRequestResult = 1
                1001 -> {
                    ToastUtil.show(msg)
                    return
                }
                else -> audienceParam.chatRequestResult = 2
            }
        }
        val builder = StringBuilder()
        LogBuilder.appendLog(ChatRequestCallback::class.java, builder, "--code--->", code, "--msg--->")
        EventTracker.recordResult(success, "Live.Checklive", anchor.id, builder.append(msg).toString())
        RouteNavigator.openChatAudience(audienceParam)
    }
}
