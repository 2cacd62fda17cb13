/*
 * Handles the server reply to a host verification request from HostVerifyActivity. On success with
 * a payload, it reads is_video_auth and speed from the first extra entry and broadcasts them as an
 * EditVideoEvent. It then shows the message, opens a follow-up screen chosen by verifyStatus and
 * finishes the activity; any other reply only shows the message. onFinish dismisses and clears the
 * loading dialog unless the activity is finishing.
 */
package app.callback

import android.content.Intent
import com.alibaba.fastjson.JSON
import app.util2.ToastUtil
import com.galnovo.common.event.EditVideoEvent
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.AIBeforeActivity
import com.galnovo.main.activity.HostAuthStatusActivity
import com.galnovo.main.activity.HostVerifyActivity
import com.galnovo.main.activity.MainActivity

class HostVerifyCallback(val activity: HostVerifyActivity) : HttpCallback() {

    override fun onFinish() {
        super.onFinish()
        if (activity.isFinishing()) {
            return
        }
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
    }


    override fun onSuccess(errno: Int, data: String?, extraData: Array<String>?) {
        if (activity.isFinishing()) {
            return
        }

        // A zero errno alone is not enough: with no extra entries the reply falls to the else
        // branch and only shows data.
        if (errno == 0 && extraData != null && extraData.isNotEmpty()) {
            val json = JSON.parseObject(extraData[0])
            // fastjson's getIntValue yields 0 when a key is missing, so absent fields post 0 in
            // the event.
            val is_video_auth = json.getIntValue("is_video_auth")
            val speed = json.getIntValue("speed")

            with(org.greenrobot.eventbus.EventBus.getDefault()){
                post(EditVideoEvent(is_video_auth, speed))
            }

            ToastUtil.show(data)

            // A value of 1 opens HostAuthStatusActivity with status "0", 2 returns to
            // MainActivity, and any other value opens AIBeforeActivity.
            when (activity.verifyStatus) {
                1 -> {
                    val verify_pass_intent = Intent(activity.mContext, HostAuthStatusActivity::class.java)
                    verify_pass_intent.putExtra("status", "0");
                    activity.startActivity(verify_pass_intent)
                }
                2 -> {
                    MainActivity.launchMainActivity(activity, false)
                }
                else -> {
                    val verify_pass_intent = Intent(activity.mContext, AIBeforeActivity::class.java);
                    activity.startActivity(verify_pass_intent)

                }
            }

            activity.finish()
        } else {
            ToastUtil.show(data);
        }
    }
}
