/*
 * Loads the gift list for a match screen. On code 0 it parses the list field of the first response
 * element into the activity's giftList. When the callback was built with refreshList true, it then
 * starts the gift animation.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.bean.ChatGiftBean
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MatchBaseActivity

class GiftListCallback(
    private val activity: MatchBaseActivity,
    private val refreshList: Boolean
) : HttpCallback() {

    override fun onFinish() {}

    override fun onSuccess(i: Int, msg: String, ss: Array<out String>?) {
        if (i == 0 && ss != null && ss.isNotEmpty()) {
            // Only the first array element is read, and it must be a JSON object with a list
            // field.
            val `object` = JSON.parseObject(ss[0] as String?)
            activity.giftList = JSON.parseArray(`object`.getString("list"), ChatGiftBean::class.java)
            if (refreshList) {
                activity.showGiftAnimation()
            }
        }
    }
}
