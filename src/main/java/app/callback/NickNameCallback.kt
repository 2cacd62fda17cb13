/*
 * After the server accepts a new nickname, stores it on the session's user bean, which must exist,
 * and posts an event so views showing basic info refresh. Otherwise the server message is shown.
 */
package app.callback

import app.res5.UserSession
import app.util2.ToastUtil
import com.galnovo.common.event.OnBaseInfoChangeEvent
import com.galnovo.common.http.HttpCallback

class NickNameCallback(val nickName: String) : HttpCallback() {

    override fun onSuccess(code: Int, msg: String, ss: Array<out String>?) {
        if (code == 0) {
            UserSession.getInstance().getUserBean()!!.userNiceName = nickName
            org.greenrobot.eventbus.EventBus.getDefault().post(OnBaseInfoChangeEvent())
        } else {
            ToastUtil.show(msg)
        }
    }
}
