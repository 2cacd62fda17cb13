/*
 * Sets the page's isVip flag from the isvip field of the first payload string; it is true only
 * when that field equals 1.
 */
package app.chat

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback

class VipStatusCallback3(private val page: MainMessageViewHolderV2) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, ss: Array<String>?) {
        if (code == 0 && false == ss?.isEmpty()) {
            page.isVip = JSON.parseObject(ss!!.get(0)).getIntValue("isvip") == 1
        }
    }
}
