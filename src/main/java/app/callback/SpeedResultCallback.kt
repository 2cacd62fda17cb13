/*
 * Handles the speed lookup response. It reads id and speed from the first array element, shows
 * speed as a percentage in the title, and passes userId and the id to the callback.
 */
package app.callback

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MyInfoEditActivity

/**
 * 解析返回的id和速度，显示速度百分比并回调id
 */
class SpeedResultCallback(
    private val activity: MyInfoEditActivity,
    private val callback: (String, String) -> Unit,
    private val userId: String
) :
    HttpCallback() {
    override fun onError(msg: String?) {
        super.onError(msg)
        activity.loadingDialog?.dismiss()
    }

    override fun onSuccess(code: Int, msg: String, data: Array<String>?) {
        // Non-zero codes or empty data skip parsing and the callback. The loading dialog is
        // dismissed either way, and onError dismisses it too.
        if (code == 0 && data != null && data.isNotEmpty()) {
            val json = JSON.parseObject(data[0])
            val tag = json.getString("id")
            val speed = json.getString("speed")
            if (!TextUtils.isEmpty(speed)) {
                activity.titleView?.getTitleTextView()?.text = "$speed%"
            }
            callback(userId, tag)
        }
        activity.loadingDialog?.dismiss()
    }
}
