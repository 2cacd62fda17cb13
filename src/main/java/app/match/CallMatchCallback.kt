/*
 * Logs the outcome of a viewer's call to the matched anchor from the fast-match entry. On failure
 * it also shows a toast, sends another call request with the data's showid and ends the match.
 */
package app.match

import app.event2.ChatEvent
import app.report.EventTracker
import app.res5.StringResources
import app.util2.ToastUtil
import com.alibaba.fastjson.JSONObject
import app.http.CallRequestUtil
import app.listener.CallResultListener

class CallMatchCallback(
    private val owner: FastMatchEnterFragment,
    private val data: JSONObject
) : CallResultListener {

    override fun onResult(success: Boolean) {
        val event = ChatEvent(
            "01010000000",
            owner.matchedAnchor?.uid,
            if (success) "success" else "failed",
            "im",
            "action:2",
            "FastMatch入口下，观众向主播发起通话",
            9
        )
        EventTracker.recordEvent(event)

        if (success) {
            return
        }

        ToastUtil.show(StringResources.connection_failed)
        val uid = owner.matchedAnchor?.uid
        val showId = data.getString("showid")
        // A missing showid is sent as an empty string, and a null anchor uid is passed through as
        // null.
        CallRequestUtil.requestCall(uid, showId ?: "", EmptyCallback())
        owner.endMatch()
    }
}
