/*
 * Handles the reply to sending a gift from MatchBaseActivity. On success it copies the returned
 * coin balance and level into the session user; when no gift is showing, it starts the slide-out
 * animation and cancels the gift timer. It then reports the coins spent using the current gift's
 * price. Errno 1003 shows the not-enough-coins message, and any other error shows the server's
 * message.
 */
package app.callback

import com.alibaba.fastjson.JSON
import app.res3.StringIds
import app.res5.UserSession
import app.util2.CommonUtils
import app.util2.ToastUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.activity.MatchBaseActivity

class SendGiftCallback(val activity:MatchBaseActivity) : HttpCallback() {
    override fun onSuccess(errno: Int, msg: String, extraData: Array<String>?) {
        if (errno == 0) {
            extraData?.let {
                if (it.isNotEmpty()) {
                    var json = JSON.parseObject(extraData[0])
                    val coin = json.getString("coin")
                    val user = UserSession.getInstance().getUserBean()
                    user?.level = json.getIntValue("level")
                    user?.coin = coin;

                    if (!activity.isGiftShowing) {
                        activity.slideOutAnimator?.start()
                        activity.giftTimer?.cancel()
                    }

                    CommonUtils.reportSpendCoin(
                        "send_gift",
                        activity.currentGift?.price
                    )

                }
            }

        } else if (1003 == errno) {
            ToastUtil.show(activity.getString(StringIds.you_dont_have_enough_coins))
        } else {
            ToastUtil.show(msg)
        }

    }
}
