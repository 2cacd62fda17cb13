/*
 * Handles the reply to a fast-match request owned by FastMatchEnterFragment. Errors and nonzero
 * codes end the match; a zero code with data fills the fragment's audienceParam from matchedAnchor
 * and the reply JSON, starts the call via CallSignaling with a CallMatchCallback, then posts a
 * FastMatchRunnable timeout on the fragment's timeoutHandler. Results go to EventTracker under
 * "Live.Checklive".
 */
package app.match

import app.event2.ActivityEvent
import app.report.EventTracker
import app.util2.RouteNavigator
import app.util2.ToastUtil
import app.call.CallSignaling
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatV2AudienceParam
import app.http.BaseHttpCallback

class FastMatchCallback(val owner: FastMatchEnterFragment) : BaseHttpCallback() {
    /**
     * Ends the match only if the activity is running, but records the failure regardless.
     */
    override fun onError(s: String?) {
        super.onError(s)
        if (owner.activity?.isFinishing == false) {
            owner.endMatch()
        }
        EventTracker.recordResult(false, "Live.Checklive", owner.matchedAnchor?.uid, FastMatchCallback::class.java.name+"-->"+s)
    }

    override fun onFinish() {
        super.onFinish()
        owner.matchStarted = false
    }

    /**
     * A missing or finishing activity skips everything, tracking included.
     */
    override fun onSuccess(i: Int, s: String?, ss: Array<String>?) {
        val activity = owner.activity
        if (activity != null && !activity.isFinishing) {
            if (i != 0) {
                // 1008 also opens the recharge dialog; 800 and other nonzero codes just end the
                // match and toast the message.
                if (i == 800) {
                } else if (i == 1008) {
                    RouteNavigator.openRechargeDialog(null, "fastmatch", "fastmatch", false)
                }
                owner.endMatch()
                ToastUtil.show(s)
                EventTracker.recordResult(false, "Live.Checklive", owner.matchedAnchor?.uid, FastMatchCallback::class.java.name+"--code--->"+i+"--msg--->"+s)
                return
            }
            if (ss == null || ss.isEmpty()) {
                owner.endMatch()
            } else {
                super.onSuccess(i, s, ss)
                // Only the first payload entry is read, as a JSON object.
                val jsonObject = JSON.parseObject(ss[0])
                owner.audienceParam = ChatV2AudienceParam()
                owner.audienceParam?.anchorId = owner.matchedAnchor?.uid
                owner.audienceParam?.anchorName = owner.matchedAnchor?.user_nickname
                owner.audienceParam?.anchorAvatar = owner.matchedAnchor?.avatar
                owner.audienceParam?.anchorLevel = owner.matchedAnchor?.levelAnchor
                owner.audienceParam?.token = jsonObject.getString("chat_token")
                owner.audienceParam?.roomId = jsonObject.getString("showid")
                owner.audienceParam?.pushStreamId = jsonObject.getString("zego_stream_id")
                owner.audienceParam?.price = jsonObject.getString("total")
                owner.audienceParam?.isActive = true
                owner.audienceParam?.isSkipInComingCallPage = true
                // A missing showid, stream id or token becomes an empty string; price may pass as
                // null.
                CallSignaling.startCall(owner.matchedAnchor?.uid, jsonObject.getString("showid") ?: "", 1, owner.audienceParam?.price, true, jsonObject.getString("zego_stream_id") ?: "", 3, jsonObject.getString("chat_token") ?: "", CallMatchCallback(
                owner,
                jsonObject
            ))
                EventTracker.recordEvent(ActivityEvent("01010000000", owner.matchedAnchor?.uid, 15))
                // Holds seconds despite its name: e.g. waiting_seconds_per_match = 8 gives 8 *
                // 1000 = 8000 ms; a missing config or value, or 0, keeps 5.
                var waitingMilliseconds = 5
                val fastMatchConfig = owner.fastMatchConfig
                if (fastMatchConfig != null) {
                    val waitingSeconds = fastMatchConfig.waiting_seconds_per_match
                    if (waitingSeconds != null) {
                        waitingMilliseconds = waitingSeconds
                    }
                }
                if (waitingMilliseconds == 0) {
                    waitingMilliseconds = 5
                }
                owner.timeoutHandler.postDelayed(FastMatchRunnable(owner, 3), waitingMilliseconds * 1000.toLong())
            }
            // Code 0 is recorded as success even when the payload was empty and the match was
            // ended.
            EventTracker.recordResult(true, "Live.Checklive", owner.matchedAnchor?.uid, FastMatchCallback::class.java.name+"--code--->"+i+"--msg--->"+s)
        }
    }
}
