/*
 * When the server replies with code 0, the birthday is copied into the cached user bean and
 * OnBaseInfoChangeEvent is posted so subscribers can refresh; any other code only shows the server
 * message as a toast.
 */
package app.callback

import app.res5.UserSession
import app.util2.ToastUtil
import com.galnovo.common.event.OnBaseInfoChangeEvent
import com.galnovo.common.http.HttpCallback

/**
 * 保存生日回调
 */
internal class BirthdaySaveCallback(private val birthday: String) : HttpCallback() {
  override fun onSuccess(code: Int, msg: String, values: Array<String>?) {
    if (code == 0) {
      UserSession.getInstance().getUserBean().birthday = birthday
      org.greenrobot.eventbus.EventBus.getDefault().post(OnBaseInfoChangeEvent())
    } else {
      ToastUtil.showText(msg)
    }
  }
}
