/*
 * Handles the server reply to a gift purchase. Error code 0 with a body updates the session user's
 * level and coins and the on-screen balance. It may also start the gift slide-out, then reports
 * the spend and sends the gift over IM. Code 1003 shows a not-enough-coins toast, and any other
 * code shows the server's message.
 */
package app.livechat

import android.widget.TextView
import app.call.ImRequestSender
import app.res4.ResourceIds
import app.res4.StringResourceIds
import app.res5.UserSession
import app.util2.CommonUtils
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.http.HttpCallback

class CoinBalanceCallback(private val fragment: AudiencePlayAndPushFragment) : HttpCallback() {

    override fun onSuccess(errCode: Int, errMsg: String, bodies: Array<String>?) {
        when (errCode) {
            0 -> {
                // A success code with no body changes nothing.
                if (bodies != null && bodies.isNotEmpty()) {
                    val json = JSON.parseObject(bodies[0])
                    val newCoin = json.getString("coin")
                    with(UserSession.getInstance()) {
                        userBean?.let {
                            // The session user is updated only if one exists. getIntValue yields 0
                            // when "level" is missing.
                            it.level = json.getIntValue("level")
                            it.coin = newCoin
                        }
                    }
                    fragment.requireView().findViewById<TextView>(ResourceIds.top_up_balance).text = newCoin
                    // The slide-out starts and the hide timer is cancelled only when no gift
                    // animation is running.
                    if (!fragment.isGiftAnimating) {
                        fragment.giftSlideOutAnimator?.start()
                        fragment.giftHideTimer?.cancel()
                    }
                    CommonUtils.reportSpendCoin(
                        "send_gift",
                        fragment.currentGift?.price
                    )
                    ImRequestSender.getInstance().sendGift(fragment.oppositeUid, fragment.showId, fragment.currentGift, fragment.giftCount.toString())
                }
            }
            1003 -> {
                ToastUtil.showMessage(fragment.getString(StringResourceIds.you_dont_have_enough_coins))
            }
            else -> {
                ToastUtil.showMessage(errMsg)
            }
        }
    }
}
