/*
 * Completes one sent chat message. It clears the loading flag, and on failure marks the bean
 * failed and shows a toast. It then redraws the row index stored at creation so that convert shows
 * the new state.
 */
package app.chat3

import app.listener.CallResultListener
import app.res.StringRes
import app.util2.StringResolver
import app.util2.ToastUtil
import com.galnovo.im.bean.ImMessageBean

class MatchChatSendResultCallback(
    val bean: ImMessageBean,
    val adapter: MatchChatAdapter,
    val position: Int
) : CallResultListener {

    override fun onResult(success: Boolean) {
        bean.isLoading = false
        if (!success) {
            bean.isSendFail = true
            ToastUtil.show(StringResolver.get(StringRes.im_msg_send_failed))
        }
        adapter.notifyItemChanged(position)
    }
}
