/*
 * Handles the reply to the message push that VideoSetupCallback sends. A non-200 code changes no
 * state, and errors go to the base handler.
 */
package app.welsario

import com.galnovo.common.http.HttpCallback

class VideoMessagePushCallback : HttpCallback() {
	override fun onSuccess(code: Int, message: String, data: Array<out String>?) {
		if (200 != code) {
			"messagePush onError code = $code"
		}
	}

	override fun onError(error: String?) {
		super.onError(error)
	}
}
