package app.chatroom

import org.greenrobot.eventbus.EventBus
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.activity.ChatAddCommonWordsActivity
import com.galnovo.im.event.CommonWordsEditEvent

class EditCommonWordsCallback(
    val activity: ChatAddCommonWordsActivity,
    val content: String,
) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, result: Array<String>?) {
        // On failure the screen stays open and shows the server message.
        if (code == 0) {
            // The bean is edited in place, so the event carries the new text. Only an edit of an
            // existing bean reaches this callback, so the bean is set.
            activity.commonWordsBean?.let {
                it.content = content
            }
            EventBus.getDefault().post(CommonWordsEditEvent(activity.commonWordsBean!!))
            activity.finish()
        } else {
            ToastUtil.show(msg)
        }
    }
}
