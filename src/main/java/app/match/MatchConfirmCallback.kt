/*
 * Handles the server reply to a match confirmation made from MatchAudienceFragment2, and acts only
 * while the fragment's activity exists and is not finishing. On a zero return code with non-empty
 * data, it sends a room-close signal built from the fragment's matchInfo id and roomId, then
 * starts the fragment's polling. Any other reply, and any transport error, shows the message when
 * there is one, resets the fragment's state and removes its loading fragment.
 */
package app.match

import app.call.CallSignaling
import app.util2.ToastUtil
import message.ChatMessage
import app.http.BaseHttpCallback

class MatchConfirmCallback(val fragment: MatchAudienceFragment2) : BaseHttpCallback() {
    override fun onSuccess(ret: Int, msg: String?, data: Array<out String>?) {
        if (fragment.activity != null && !fragment.activity!!.isFinishing) {
            // A zero code with null or empty data counts as failure, so both conditions must hold
            // before the close signal is sent.
            if (ret == 0 && !data.isNullOrEmpty()) {
                super.onSuccess(ret, msg, data)
                CallSignaling.sendMatchRoomClose(
                    fragment.matchInfo?.id,
                    fragment.matchInfo?.roomId,
                    ChatMessage(
                        fragment.matchInfo?.id,
                        "action:42",
                        "\u76ee\u524d\u5728Match\u754c\u9762\uff0c\u8c03\u7528\u63a5\u53e3\u540e\uff0c\u53d1\u9001\u786e\u8ba4\u4fe1\u606f\uff08\u9488\u5bf9\u4e8e\u7528\u6237\u5df2\u7ecf\u53d1\u9001\u8fc7\u6765\u63a5\u53d7\u9080\u8bf7\u7684\u4fe1\u606f\uff09"
                    )
                )
                fragment.startPolling()
            } else {
                msg?.let { ToastUtil.show(msg) }
                fragment.resetState()
                fragment.removeLoadingFragment()
            }
        }
    }

    override fun onError(error: String?) {
        super.onError(error)
        if (fragment.activity != null && !fragment.activity!!.isFinishing) {
            error?.let { ToastUtil.show(error) }
            fragment.resetState()
            fragment.removeLoadingFragment()
        }
    }
}
