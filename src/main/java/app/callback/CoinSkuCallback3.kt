/*
 * Handles the reply to a coin and SKU request for the recharge dialog. On code 0 with data, it
 * parses the JSON into the activity's coinSku, updates the shown coin balance, then picks an offer
 * from the rules. The balance is written to preferences under "coins" and a CoinChangeEvent is
 * posted only when the balance differs from the activity's sourceType. Nothing happens if the
 * activity is finishing or the reply fails.
 */
package app.callback

import android.text.TextUtils
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.galnovo.common.event.CoinChangeEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.MatchDownTimeRechargeDialogActivity
import com.galnovo.main.bean.CoinSkuBean
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.AppPrefs
import app.util2.ToastUtil

class CoinSkuCallback3(private val activity: MatchDownTimeRechargeDialogActivity) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, data: String?) {
        if (activity.isFinishing) return
        if (code == 0 && !TextUtils.isEmpty(data)) {
            if (activity.isFinishing) return
            activity.coinSku = JSON.parseObject(data, CoinSkuBean::class.java)
            // If coinSku or its coin is null, Kotlin's nullable toString gives the text "null", so
            // sourceType is never a null reference.
            val sourceType: String? = activity.coinSku?.coin.toString()
            if (sourceType != activity.sourceType) {
                activity.sourceType = sourceType
                activity.findViewById<TextView>(ViewIds.tv_coin).text = activity.sourceType
                val prefs = AppPrefs.getInstance().preferences
                val editor = prefs.edit()
                editor.putString("coins", sourceType)
                editor.apply()
                org.greenrobot.eventbus.EventBus.getDefault().post(CoinChangeEvent(sourceType, true))
            }
            if (activity.coinSku?.rules?.isNotEmpty() == true) {
                activity.rules = activity.coinSku?.rules!!
                if (activity.rules.isNotEmpty()) {
                    for ((index, rule) in activity.rules.withIndex()) {
                        // Takes the first rule not marked new that has at least 500 coins. For
                        // rules (is_new 1, 600), (0, 300), (0, 800) it picks the 800 one; if none
                        // qualify, the views keep their old text.
                        if (rule.is_new != 1 && rule.coin >= 500) {
                            activity.rule = rule
                            activity.selectedItem = rule.current
                            activity.findViewById<TextView>(ViewIds.tv_sku_coin).text = rule.coin.toString()
                            activity.findViewById<TextView>(ViewIds.tv_money).text = "${rule.current?.pay_prefix}${rule.current?.money ?: null}"
                            break
                        }
                    }
                }
            } else {
                // Shown when the parsed bean has no rules or an empty list.
                ToastUtil.showRes(StringIds.auth_tip_48)
            }
        }
    }

}
