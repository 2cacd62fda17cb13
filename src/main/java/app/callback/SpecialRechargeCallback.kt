/*
 * Checks whether the user qualifies for a special recharge offer. When code is 0 and the first
 * result has is_enjoy_special equal to 1, it sets specialOfferEnabled. Otherwise the flag is left
 * as it was and never cleared.
 */
package app.callback

import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.RechargeDialogActivity

/**
 * description : 定向充值回调
 */
class SpecialRechargeCallback(private val activity: RechargeDialogActivity) : HttpCallback() {
    override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
        if (code == 0 && info?.isNotEmpty() == true) {
            //isEnjoySpecial： 是否享受专项充值
            val ret=JSON.parseObject(info!![0])
            val isEnjoySpecial = ret.getIntValue("is_enjoy_special")
            if (isEnjoySpecial == 1) {
                activity.specialOfferEnabled = true
            }
        }
    }
}
