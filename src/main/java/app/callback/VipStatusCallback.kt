/*
 * Sets the activity's isVip from a status reply: isvip 1 gives true, and any other value or a
 * missing key gives false.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MatchBaseActivity

/**
 * VIP 状态查询回调
 */
class VipStatusCallback(val activity: MatchBaseActivity) : HttpCallback() {

    override fun onSuccess(code: Int, message: String, results: Array<String>?) {
        // Without code 0 and a result, isVip keeps its previous value.
        if (code == 0 && results != null && results.isNotEmpty()) {
            val dataObj = JSON.parseObject(results[0])
            activity.isVip = dataObj.getIntValue("isvip") == 1
        }
    }
}
