/*
 * Handles the gift offer response. When the response holds a live timer and a rule marked new, the
 * owner's gift time text and countdown are reset and the gift bag is shown.
 */
package app.match

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.CoinSkuBean
import com.galnovo.main.bean.Rule
import app.util2.StringUtils

/**
 * 礼物倒计时
 * 在回调中处理
 */
internal class GiftTimerCallback(owner: MainMatchV3PrepareFragment) : NoArrayDataHttpCallback() {
    private val owner: MainMatchV3PrepareFragment = owner

    override fun onSuccess(code: Int, msg: String, info: String?) {
        val activity: Activity? = owner.getActivity()
        // Comparing with false skips the work when the activity is null or finishing. It is also
        // skipped for a non-zero code or empty info.
        if (false == activity?.isFinishing() && code == 0 && !TextUtils.isEmpty(info)) {
            val bean: CoinSkuBean? = JSON.parseObject(info, CoinSkuBean::class.java)
            if (bean != null) {
                if (bean.timer_left_seconds > 0 && bean.rules != null) {
                    val rules: ArrayList<Rule> = bean.rules
                    for (i in rules.indices) {
                        val price: Rule = rules[i]
                        if (price.is_new == 1) {
                            // Seconds become milliseconds, so 90 becomes 90000. Any running timer
                            // is cancelled first, so only one countdown runs, and each further new
                            // rule restarts it with the same value.
                            val second: Long = bean.timer_left_seconds * 1000L
                            owner.mGiftTime.setText(StringUtils.formatTime(second))
                            if (second > 0) {
                                owner.countDownTimer?.cancel()
                                owner.countDownTimer = GiftCountDownTimer(owner, second).start()
                            }
                            owner.mGiftBag.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
        }
    }

}
