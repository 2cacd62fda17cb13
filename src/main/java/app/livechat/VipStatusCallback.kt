/*
 * On code 0 with content, reads isvip from the first JSON element. A value of 1 enables the front
 * camera on the fragment, and the raw value is also written into the session's user info.
 */
package app.livechat

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import app.res5.UserSession

class VipStatusCallback(val f: BasePlayAndPushFragment) : HttpCallback() {

    override fun onSuccess(code: Int, msg: String, content: Array<out String?>?) {
        if ((0 == code) && (!content.isNullOrEmpty())) {
            val json = JSON.parseObject(content[0])
            f.isSupportFrontCamera = (json.getIntValue("isvip") == 1)
            UserSession.getInstance().userInfo.isvip = json.getIntValue("isvip")
        }
    }
}
