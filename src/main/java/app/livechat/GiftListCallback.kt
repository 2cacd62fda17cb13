/*
 * Loads the gift list for AudiencePlayAndPushFragment. On code 0 with content, the list field of
 * the first element's JSON is parsed into ChatGiftBean objects and stored, and the gift animation
 * runs when show was true.
 */
package app.livechat

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatGiftBean
import com.galnovo.common.http.HttpCallback

class GiftListCallback(val f: AudiencePlayAndPushFragment, val show: Boolean) : HttpCallback() {
    override fun onFinish() {
    }

    override fun onSuccess(code: Int, msg: String, content: Array<out String?>?) {
        if ((0 == code) && content != null && content.isNotEmpty()) {
            val json = JSON.parseObject(content[0])
            f.giftList = JSON.parseArray(json.getString("list"), ChatGiftBean::class.java)
            if (show){
                f.showGiftAnimation()
            }
        }
    }
}
