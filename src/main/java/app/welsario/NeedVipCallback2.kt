/*
 * On a status-0 reply with data, stores the needVip flag from the first data element in
 * activity.isCharged. Any other reply leaves isCharged unchanged.
 */
package app.welsario

import com.alibaba.fastjson.JSON
import com.galnovo.common.welsario.WelsaRioVideoActivity
import com.galnovo.common.http.HttpCallback

class NeedVipCallback2(
    val activity: WelsaRioVideoActivity,
) : HttpCallback() {

    override fun onSuccess(status: Int, message: String?, data: Array<String>?) {
        if (status != 0 || data.isNullOrEmpty()) {
            return
        }

        val response = JSON.parseObject(data[0])
        activity.isCharged = response.getBooleanValue("needVip")
    }
}
