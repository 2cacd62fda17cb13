/*
 * Reads needVip from the first JSON string of a code 0 reply into activity.isReady, which
 * VipClickListener checks before purchasing. Other codes or a null or empty info array leave
 * isReady unchanged.
 */
package app.welsario

import com.alibaba.fastjson.JSON
import com.galnovo.common.welsario.WelsaRioPhotoActivity
import com.galnovo.common.http.HttpCallback

/**
 * vip判断
 */
class NeedVipCallback(@JvmField val activity: WelsaRioPhotoActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
        if (code == 0) {
            if (info != null && !(info.size == 0)) {
                val obj = JSON.parseObject(info[0])
                activity.isReady = obj.getBooleanValue("needVip")
            }
        }
    }
}
