/*
 * Handles the stream request result for the fragment and does nothing once the activity is null or
 * finishing. On success it shows the connected view and, unless a player is pending, stores the
 * push stream id and logs into the room. Code 1101 toasts any message and calls onHostExit, code
 * 1008 opens the recharge dialog, and any other code only toasts the server message.
 */
package app.livechat

import android.text.TextUtils
import app.http.BaseHttpCallback
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.utils.DialogUitl

class StreamCallback(private val fragment: AudiencePlayAndPushFragment) : BaseHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, response: Array<String>?) {
        val activity = fragment.getActivity()
        if (false == activity?.isFinishing) {
            when {
                code == 0 && false == response?.isEmpty() -> {
                    super.onSuccess(code, msg, response)
                    // Only the first response element is parsed, and a missing zego_stream_id key
                    // gives null from fastjson's getString.
                    val jsonObject: JSONObject = JSON.parseObject(response!![0])
                    fragment.showConnectedView()
                    if (!fragment.pendingPlayer) {
                        fragment.pushStreamId = jsonObject.getString("zego_stream_id")
                        fragment.loginRoom()
                    }
                }
                code == 1101 -> {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.show(msg)
                    }
                    fragment.onHostExit()
                }
                code == 1008 -> {
                    fragment.getActivity()
                    fragment.getChildFragmentManager()
                    DialogUitl.showRechargeDialog("screen_answer_video_call", "call_Popup")
                }
                else -> {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.show(msg)
                    }
                }
            }
        }
    }
}
