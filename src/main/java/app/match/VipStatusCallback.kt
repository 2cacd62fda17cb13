/*
 * On code 0 with data, parses the first item's isvip and stores it in the host's isVip flag (true
 * only for 1) and in the session's user info; otherwise nothing changes.
 */
package app.match

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import app.res5.UserSession

// 查询是否为VIP的回调
class VipStatusCallback(val host: MainMatchV3PrepareFragment) : HttpCallback() {
    override fun onSuccess(
        code: Int,
        msg: String,
        data: Array<String?>?
    ) {
        if (code == 0 && data != null && data.size > 0) {
            val json = JSON.parseObject(data[0])
            host.isVip = json.getIntValue("isvip") == 1
            UserSession.getInstance().getUserInfo().setIsvip(json.getIntValue("isvip"))
        }
    }
}
