/*
 * Handles the reply to a match time charge request. A success with data updates the session user's
 * level and coin from the first data element, while a failure shows the message and leaves the
 * match. Both paths, and onError, record the outcome under Live.TimeCharge with the match id.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MatchAudienceActivity
import app.report.EventTracker
import app.chatroom.LogBuilder
import app.res5.UserSession
import app.util2.ToastUtil

/**
 * 匹配中计费回调
 * 处理匹配中时间计费接口返回的结果
 * 
 * @param activity 所属Activity
 */
class MatchTimeChargeCallback(private val activity: MatchAudienceActivity) : HttpCallback() {

    /**
     * 失败回调
     */
    override fun onError(error: String?) {
        super.onError(error)
        val matchInfo = activity.matchInfo
        val className = MatchTimeChargeCallback::class.java.name

        // The match id is null when the activity has no matchInfo; onError records even if the
        // activity is finishing.
        EventTracker.recordResult(
            false,
            "Live.TimeCharge",
            matchInfo?.id,
            "$className-->$error"
        )
    }

    /**
     * 成功回调
     * 更新用户等级和金币信息
     */
    override fun onSuccess(code: Int, msg: String, data: Array<String>?) {
        if (activity.isFinishing) {
            return
        }

        // Only data[0] is parsed; code 0 with empty or null data takes the failure branch.
        if (code == 0 && data != null && data.isNotEmpty()) {
            val jsonObject = JSON.parseObject(data[0])

            // 更新用户等级和金币
            UserSession.getInstance().getUserBean()?.apply {
                // fastjson's getIntValue yields 0 for a missing key, so an absent level sets level
                // 0.
                setLevel(jsonObject.getIntValue("level"))
                setCoin(jsonObject.getString("coin"))
            }

            if (jsonObject.getIntValue("istips") == 1) {
                jsonObject.getIntValue("left_chat_minutes")
            }

            val matchInfo = activity.matchInfo
            val builder = StringBuilder()
            LogBuilder.appendLog(MatchTimeChargeCallback::class.java, builder, "--code--->", code, "--msg--->")
            EventTracker.recordResult(
                true,
                "Live.TimeCharge",
                matchInfo?.id,
                builder.append(msg).toString()
            )
        } else {
            // The match is reset before exitMatch, and matchInfo is read only afterwards.
            ToastUtil.show(msg)
            activity.resetMatchState()
            activity.exitMatch()

            val matchInfo = activity.matchInfo
            val builder = StringBuilder()
            LogBuilder.appendLog(MatchTimeChargeCallback::class.java, builder, "--code--->", code, "--msg--->")
            EventTracker.recordResult(
                false,
                "Live.TimeCharge",
                matchInfo?.id,
                builder.append(msg).toString()
            )
        }
    }
}
