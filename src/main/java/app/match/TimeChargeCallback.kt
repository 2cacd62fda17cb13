/*
 * Handles the reply to a timed charge during a match. On success, the first data element updates
 * the session user's level and coin. A non-zero code or empty data shows the message, resets the
 * fragment and cancels the match in loadingFragment. Every outcome is recorded by EventTracker
 * under "Live.TimeCharge" with the match id. That includes transport errors, but not replies that
 * arrive while the activity is finishing.
 */
package app.match

import com.alibaba.fastjson.JSON
import app.report.EventTracker
import app.res5.UserSession
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback

class TimeChargeCallback(val fragment: MatchAudienceFragment2) : HttpCallback() {

    override fun onError(message: String?) {
        super.onError(message)
        EventTracker.recordResult(false, "Live.TimeCharge", fragment.matchInfo?.id, TimeChargeCallback::class.java.name  + "-->" + message)
    }

    override fun onSuccess(code: Int, msg: String, data: Array<String>?) {
        // When the activity is gone or finishing, nothing is done, not even tracking.
        if (fragment.activity?.isFinishing == false) {
            if (code == 0 && data?.isNotEmpty() == true) {
                // Only the first element is read; it holds level and coin.
                val info = JSON.parseObject(data[0])
                // The user update is skipped when no session user is set.
                UserSession.getInstance().user?.let {
                    it.level = info.getIntValue("level")
                    it.coin = info.getString("coin")
                }

                if (info.getIntValue("istips") == 1) {
                    info.getIntValue("left_chat_minutes")
                }
                EventTracker.recordResult(true, "Live.TimeCharge", fragment.matchInfo?.id, TimeChargeCallback::class.java.name + "--code--->" + code + "--msg--->" + msg)
            } else {
                // The message is shown even when the code is 0 but the data is empty.
                ToastUtil.show(msg)
                fragment.resetState()
                fragment.loadingFragment?.cancelMatch()
                EventTracker.recordResult(false, "Live.TimeCharge", fragment.matchInfo?.id, TimeChargeCallback::class.java.name + "--code--->" + code + "--msg--->" + msg)
            }
        }
    }
}
