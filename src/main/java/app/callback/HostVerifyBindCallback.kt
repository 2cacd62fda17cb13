/*
 * Handles the server reply to the host verification bind request. On code 0 it either posts an
 * `AuthBindEvent` or opens `HostVerifyBeforeActivity`, and then finishes the bind screen. Any
 * other code only shows the server message.
 */
package app.callback

import android.content.Intent
import android.text.TextUtils
import app.util2.ToastUtil
import org.greenrobot.eventbus.EventBus
import com.galnovo.common.event.AuthBindEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.HostVerifyBeforeActivity
import com.galnovo.main.activity.HostVerifyBindActivity

class HostVerifyBindCallback(private val activity: HostVerifyBindActivity) : HttpCallback() {

    override fun onSuccess(code: Int, msg: String, bean: Array<String?>?) {
        if(code==0){
            // The equality test alone decides the branch: a null or empty `fromRegisterAuth` is
            // never equal to the marker string, so it falls to the else branch.
            if (!TextUtils.isEmpty(activity.fromRegisterAuth) && activity.fromRegisterAuth == "isFromRegisterAuth") {
                // 来自注册认证时，发送 AuthBindEvent
                EventBus.getDefault().post(AuthBindEvent())
            } else {
                activity.startActivity(Intent(activity, HostVerifyBeforeActivity::class.java))
            }
            // Runs on both success branches, so the bind screen closes whether the event was
            // posted or the next screen was started.
            activity.finish()
        }else{
            // On failure the screen stays open, and `msg` from the server is shown as-is.
            ToastUtil.showMessage(msg)
        }
    }

}
