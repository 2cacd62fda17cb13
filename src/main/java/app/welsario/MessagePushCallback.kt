/*
 * Handles the reply to the message push that PhotoLoadCallback sends; errors go to the base
 * HttpCallback handling.
 */
package app.welsario

import com.galnovo.common.http.HttpCallback

class MessagePushCallback : HttpCallback() {
    override fun onError(error: String?) {
        super.onError(error)
    }

    override fun onSuccess(code: Int, msg: String, info: Array<String>?) {
        if (200 != code) {
            ("messagePush onError code = " + code)
        }
    }
}
