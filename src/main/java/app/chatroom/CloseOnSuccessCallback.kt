/*
 * Closes the common-words managing screen when the server returns code 0; otherwise it toasts the
 * server's message and leaves the screen open.
 */
package app.chatroom

import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.activity.ChatManageCommonWordsActivity

class CloseOnSuccessCallback(
    val activity: ChatManageCommonWordsActivity,
) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, result: Array<String>?) {
        if (code == 0) {
            activity.finish()
        } else {
            ToastUtil.show(msg)
        }
    }
}
