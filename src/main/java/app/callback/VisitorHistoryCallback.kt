/*
 * On a zero code with a non-empty response, sets loaded from the needVip flag in the first
 * element, or false when that key is absent.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.VisitorHistoryActivity

class VisitorHistoryCallback(private val activity: VisitorHistoryActivity) :
    HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, response: Array<String>?) {
        if (code == 0 && response != null && response.isNotEmpty()) {
            activity.loaded = JSON.parseObject(response[0]).getBooleanValue("needVip")
        }
    }
}
