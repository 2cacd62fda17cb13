/*
 * Handles the server reply to an anchor's request to start a chat session with a visitor from the
 * visitor-history list. On success with a non-empty payload, it builds a ChatV2AnchorParam from
 * the visitor's UserBean and the first JSON string, opens the anchor chat screen and records a
 * success event. Codes 1201 and 1202 show a CallTooMuchDialog, and any other reply shows the
 * message as a toast and records a failure. onFinish clears the activity's isProcessing flag.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.bean.UserBean
import com.galnovo.main.activity.VisitorHistoryActivity
import app.chatroom.LogBuilder
import app.report.EventTracker
import app.util2.CommonUtils
import app.util2.RouteNavigator
import app.util2.ToastUtil
import app.dialog.CallTooMuchDialog
import app.http.BaseHttpCallback

internal class AnchorLaunchCallback(private val audienceBean: UserBean, private val activity: VisitorHistoryActivity) :
    BaseHttpCallback() {
    override fun onError(msg: String?) {
        super.onError(msg)
        EventTracker.recordResult(false, "Live.AnchorLaunch", audienceBean.id, AnchorLaunchCallback::class.java.name + "-->" + msg)
    }

    override fun onFinish() {
        super.onFinish()
        // Clearing isProcessing in onFinish covers the success, error and rejection paths alike.
        activity.isProcessing = false
    }

    override fun onSuccess(code: Int, msg: String?, infoArray: Array<String>?) {
        // Code 0 with a null or empty array fails this test, skips both limit codes and ends in
        // the final else, so it is recorded as a failure.
        if (code == 0 && infoArray != null && infoArray.isNotEmpty()) {
            super.onSuccess(code, msg, infoArray)
            val json = infoArray[0]
            val jsonObject = JSON.parseObject(json)
            val param = ChatV2AnchorParam().apply {
                audienceId = audienceBean.id
                audienceName = audienceBean.userNiceName
                audienceAvatar = audienceBean.avatar
                isActive = true
                mustTimeCharge = true
                // Only the first array element is read, and its showid, zego_stream_id and total
                // fields become the room id, push stream id and price.
                roomId = jsonObject.getString("showid")
                pushStreamId = jsonObject.getString("zego_stream_id")
                price = jsonObject.getString("total")
            }

            RouteNavigator.openChatAnchor(param)
            val builder = StringBuilder()
            LogBuilder.appendLog(AnchorLaunchCallback::class.java, builder, "--code--->", code, "--msg--->")
            EventTracker.recordResult(true, "Live.AnchorLaunch", audienceBean.id, builder.append(msg).toString())
        } else if (code == 1201) {
            val c = activity
            if (!c.isFinishing && CommonUtils.isCurrentActivity(c)) {
                CallTooMuchDialog.newInstance(msg?:"").show(activity.supportFragmentManager, "AnchorCallTooMuchDialog")
            }

        } else if (code == 1202) {
            val c = activity
            if (!c.isFinishing && CommonUtils.isCurrentActivity(c)) {
                CallTooMuchDialog.newInstance(msg?:"").show(activity.supportFragmentManager, "AnchorCallTooMuchDialog")
            }
        } else {
            ToastUtil.show(msg ?: "")
            val builder = StringBuilder()
            LogBuilder.appendLog(AnchorLaunchCallback::class.java, builder, "--code--->", code, "--msg--->")
            EventTracker.recordResult(false, "Live.AnchorLaunch", audienceBean.id, builder.append(msg).toString())
        }
    }
}
