/*
 * Handles the server reply to adding a common word. On code 0 with at least one result, the first
 * string is parsed as a CommonWordsBean, posted on EventBus and the screen closes. Any extra
 * results are ignored. Otherwise the message is toasted.
 */
package app.chatroom

import org.greenrobot.eventbus.EventBus
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.CommonWordsBean
import com.galnovo.common.http.HttpCallback
import com.galnovo.im.activity.ChatAddCommonWordsActivity
import com.galnovo.im.event.CommonWordsAddEvent

class AddCommonWordsCallback(
    val activity: ChatAddCommonWordsActivity,
) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, result: Array<String>?) {
        if (code == 0 && result != null && result.isNotEmpty()) {
            val bean = JSON.parseObject(result[0], CommonWordsBean::class.java)
            EventBus.getDefault().post(CommonWordsAddEvent(bean))
            activity.finish()
        } else {
            ToastUtil.show(msg)
        }
    }
}
