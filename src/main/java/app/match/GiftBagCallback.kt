/*
 * Shows the new-user gift bag only when the response flag is_show_new_user_giftbag and the remote
 * config enable_new_user_package both equal 1, and then fetches the SKU list; otherwise it hides
 * the gift bag view.
 */
package app.match

import android.view.View

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback

import app.api.ServerApi

/**
 * 请求弹窗礼包数据
 */
class GiftBagCallback(private val fragment: MainMatchV3PrepareFragment) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String, ss: Array<String>?) {
        // A nonzero code or an empty payload leaves the gift bag view unchanged.
        if (code == 0 && ss != null && ss.isNotEmpty()) {
            val jsonObject = JSON.parseObject(ss[0])
            val isEnable = fragment.remoteConfig?.getLong("enable_new_user_package")
            if (jsonObject.getIntValue("is_show_new_user_giftbag") == 1 && isEnable != null && isEnable == 1L) {
                ServerApi.getSkuList(GiftTimerCallback(fragment))
            } else {
                fragment.mGiftBag.visibility = View.GONE
            }
        }
    }
}
