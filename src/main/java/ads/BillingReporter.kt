/*
 * Turns a billing response code and debug message into a text label and records it as one activity
 * event. The event also carries the caller's method, order id and purchase type and the current
 * user's id.
 */
package ads

import app.event2.ActivityEvent
import app.report.EventTracker
import app.res5.UserSession

object BillingReporter {
    @JvmStatic
    fun reportEvent(
        method: String, orderId: String, purchase_type: String, code: Int,
        debugMessage: String?
    ) {
        val s = StringBuilder()


        // Codes -3 to 8 get a name and any other code gets none. For example, code 1 with message
        // "x" gives "USER_CANCELED:x", code 9 gives ":x", and a null message appends "null".
        when (code) {
            -3 -> s.append("SERVICE_TIMEOUT")
            -2 -> s.append("FEATURE_NOT_SUPPORTED")
            -1 -> s.append("SERVICE_DISCONNECTED")
            0 -> s.append("OK")
            1 -> s.append("USER_CANCELED")
            2 -> s.append("SERVICE_UNAVAILABLE")
            3 -> s.append("BILLING_UNAVAILABLE")
            4 -> s.append("ITEM_UNAVAILABLE")
            5 -> s.append("DEVELOPER_ERROR")
            6 -> s.append("ERROR")
            7 -> s.append("ITEM_ALREADY_OWNED")
            8 -> s.append("ITEM_NOT_OWNED")
        }

        s.append(":").append(debugMessage)
        val rfCode = "01010000000"
        EventTracker.recordEvent(
            ActivityEvent(
                rfCode,
                method,
                orderId,
                purchase_type,
                s.toString(),
                UserSession.getInstance().getUserId()
            )
        )
    }
}
