/*
 * On a zero code, stores the needVip flag from the first response element into the activity.
 * fastjson's getBooleanValue gives false for a missing key, and a finishing activity is left
 * unchanged.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.UserHomeActivityV3

class UserHomeVipCallback(private val activity: UserHomeActivityV3) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, response: Array<String>?) {
        if (code == 0) {
            if (response != null && response.isNotEmpty() && !activity.isFinishing) {
                val obj = JSON.parseObject(response[0])
                activity.isNeedVip = obj.getBooleanValue("needVip")
            }
        }
    }
}
