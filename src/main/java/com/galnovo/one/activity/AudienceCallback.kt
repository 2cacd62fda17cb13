/*
 * Handles the reply to an anchor check request for ChatV2AudienceActivity. It fills a
 * ChatV2AudienceParam from the anchor and, when the reply allows, from the first JSON string in
 * info, then opens the audience chat page through RouteNavigator. Results are reported to
 * EventTracker under Live.Checklive, and onFinish clears the activity's isProcessing flag.
 */
package com.galnovo.one.activity

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatV2AudienceParam
import com.galnovo.common.bean.UserBean
import app.http.BaseHttpCallback
import app.report.EventTracker
import app.res4.StringResourceIds
import app.util2.RouteNavigator
import app.util2.ToastUtil

class AudienceCallback(
    val activity: ChatV2AudienceActivity,
    val anchor: UserBean
) : BaseHttpCallback() {

    override fun onError(msg: String) {
        super.onError(msg)
        EventTracker.recordResult(
            false,
            "Live.Checklive",
            anchor.id,
            "ChatV2AudienceActivity-->" + msg
        )
    }

    override fun onFinish() {
        super.onFinish()
        activity.isProcessing = false
    }

    override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
        // A reply that arrives after the activity has started finishing opens nothing.
        if (activity.isFinishing)
            return
        val chatParam = ChatV2AudienceParam()
        chatParam.anchorId = anchor.id
        chatParam.anchorName = anchor.getUserNiceName()
        chatParam.anchorAvatar = anchor.getAvatar()
        chatParam.anchorLevel = anchor.getLevelAnchor()
        chatParam.isActive = true
        // 成功
        if (code == 0 && info?.isNotEmpty() == true) {
            super.onSuccess(code, msg, info)
            val result = JSON.parseObject(info[0])
            chatParam.token = result.getString("chat_token")
            chatParam.roomId = result.getString("showid")
            chatParam.pushStreamId = result.getString("zego_stream_id")
            chatParam.price = result.getString("total")
            chatParam.chatRequestResult = 0
            EventTracker.recordResult(
                true,
                "Live.Checklive",
                anchor.id,
                "ChatV2AudienceActivity--code--->" + code + "--msg--->" + msg
            )
        } else {
            // Codes 1001 and 1008 only show a toast and return without opening the page; any other
            // code, say 500, opens it with chatRequestResult 2 and only the anchor fields set.
            when (code) {
                1001 -> {
                    ToastUtil.show(msg)
                    return
                }

                1008 -> {
                    ToastUtil.show(activity.getString(StringResourceIds.recharge_is_confirming_please_try_later))
                    return
                }

            }

            chatParam.chatRequestResult = 2
            EventTracker.recordResult(
                false,
                "Live.Checklive",
                anchor.id,
                "ChatV2AudienceActivity--code--->" + code + "--msg--->" + msg
            )
        }
        RouteNavigator.openChatAudience(chatParam)
    }

}
