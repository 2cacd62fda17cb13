/*
 * Handles the novice pack coin SKU response and fills the NovicePackDialogActivity dialog. The
 * body is parsed into a CoinSkuBean stored on the activity, and its coin total is compared with
 * the value kept in currentOrderId; a change is saved to preferences and broadcast. The first rule
 * with is_new == 1 becomes selectedRule, and its current pay item supplies the dialog's texts and
 * visibilities. Unless the offer is special, timer_left_seconds from the response restarts the
 * countdown timer held on the activity.
 */
package app.callback

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.AppPrefs
import app.util2.StringResolver
import app.util2.StringUtils
import app.util2.ToastUtil
import com.alibaba.fastjson.JSON
import com.galnovo.common.event.CoinChangeEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.NovicePackDialogActivity
import com.galnovo.main.bean.CoinSkuBean

/**
 * 金币套餐(SKU)接口回调。
 *
 * 主要操作：
 * 1. 解析 body 为 [CoinSkuBean]，写入 activity.selectedSku
 * 2. 金币数变化时更新 coins 本地存储并 post CoinChangeEvent
 * 3. 取 rule 列表中 is_new==1 的第一项作为默认选中；列表为空时提示 auth_tip_48
 * 4. 填充 dialog UI：tvTitle, tvVipInfo, tv_coin_info, tvCoinNum, tvOldPrice, tvNowPrice, tvDiscounts
 * 5. 取消旧的倒计时 countDownTimer
 * 6. 启动新的倒计时 NovicePackCountdownTimer(activity, millis)
 */
class CoinSkuCallback2(
    private val activity: NovicePackDialogActivity,
) : NoArrayDataHttpCallback() {
    override fun onSuccess(code: Int, msg: String?, body: String?) {
        // A finishing activity, a non-zero code or an empty body leaves the dialog as it was.
        if (activity.isFinishing) return
        if (code != 0 || body.isNullOrEmpty()) return
        if (activity.isFinishing) return

        activity.selectedSku = JSON.parseObject(body, CoinSkuBean::class.java)
        // The coin value goes through toString, so a null coin or a null sku gives the text
        // "null", which is then compared like any other value.
        val coins = activity.selectedSku?.coin.toString()
        // The preference write and the CoinChangeEvent happen only when the total differs from the
        // last one stored, so a repeated response with the same balance posts nothing.
        if (coins != activity.currentOrderId) {
            activity.currentOrderId = coins
            val pref = AppPrefs.getInstance().prefs.edit()
            pref.putString("coins", activity.currentOrderId)
            pref.apply()
            org.greenrobot.eventbus.EventBus.getDefault()
                .post(CoinChangeEvent(activity.currentOrderId, true))
        }
        // isEmpty() != false is true for an empty list and also when the sku or its rules are
        // null, so all three cases show the toast and stop.
        if (activity.selectedSku?.rules?.isEmpty() != false) {
            ToastUtil.show(StringIds.auth_tip_48)
            return
        }
        activity.rules = activity.selectedSku!!.rules!!
        // The loop stops at the first rule with is_new == 1; if none matches, selectedRule keeps
        // whatever the activity already held, and the check below returns only when that is null.
        for (rule in activity.rules) {
            if (rule.is_new == 1) {
                activity.selectedRule = rule
                break
            }
        }
        if (activity.selectedRule == null) {
            return
        }
        // 展示界面数据
        activity.selectedPayItem = activity.selectedRule!!.current
        activity.findViewById<TextView>(ViewIds.tvTitle)
            .setText(activity.selectedRule!!.current?.text_1)
        // An empty or null text_4 hides the VIP row with INVISIBLE, which keeps its space so the
        // rest of the layout does not move.
        if (!TextUtils.isEmpty(activity.selectedRule!!.current?.text_4)) {
            activity.findViewById<TextView>(ViewIds.tvVipInfo)
                .setText(activity.selectedRule!!.current?.text_4)
            activity.findViewById<ConstraintLayout>(ViewIds.cl_vip).setVisibility(
                View.VISIBLE)
        } else {
            activity.findViewById<ConstraintLayout>(ViewIds.cl_vip).setVisibility(
                View.INVISIBLE)
        }

        // text_3 controls the extra coin row in the same way.
        if (!TextUtils.isEmpty(activity.selectedRule!!.current?.text_3)) {
            activity.findViewById<TextView>(ViewIds.tv_coin_info)
                .setText(activity.selectedRule!!.current?.text_3)
            activity.findViewById<ConstraintLayout>(ViewIds.cl_add_coin).setVisibility(
                View.VISIBLE)
        } else {
            activity.findViewById<ConstraintLayout>(ViewIds.cl_add_coin).setVisibility(
                View.INVISIBLE)
        }
        // Appending an empty string does not change the text.
        activity.findViewById<TextView>(ViewIds.tvCoinNum).setText(
            activity.selectedRule!!.coin.toString() + "")

        // USD amounts are shown as received, while other currencies go through
        // StringUtils.formatPrice; the old price follows the localised origin_price label in
        // parentheses, e.g. prefix USD and original_money 9.99 give "(<label> USD 9.99)".
        if (activity.selectedRule!!.current?.pay_prefix == "USD") {
            activity.findViewById<TextView>(ViewIds.tvOldPrice).setText(String.format(
                "(" + StringResolver.getString(StringIds.origin_price) + " " + activity.selectedRule!!.current!!.pay_prefix + " " + activity.selectedRule!!.current!!.original_money + ")"))
            activity.findViewById<TextView>(ViewIds.tvNowPrice).setText(String.format(
                activity.selectedRule!!.current!!.pay_prefix + " " + activity.selectedRule!!.current!!.money))
        } else {
            activity.findViewById<TextView>(ViewIds.tvOldPrice).setText(String.format(
                "(" + StringResolver.getString(StringIds.origin_price) + " " + activity.selectedRule!!.current?.pay_prefix + " " + StringUtils.formatPrice(
                    activity.selectedRule!!.current?.original_money.toString()) + ")"))
            activity.findViewById<TextView>(ViewIds.tvNowPrice).setText(String.format(
                activity.selectedRule!!.current?.pay_prefix + " " + StringUtils.formatPrice(
                    activity.selectedRule!!.current?.money.toString())))
        }

        // text_2 controls the discount label in the same way.
        if (!TextUtils.isEmpty(activity.selectedRule!!.current?.text_2)) {
            activity.findViewById<TextView>(ViewIds.tvDiscounts)
                .setText(activity.selectedRule!!.current?.text_2)
            activity.findViewById<TextView>(ViewIds.tvDiscounts).setVisibility(
                View.VISIBLE)
        } else {
            activity.findViewById<TextView>(ViewIds.tvDiscounts).setVisibility(
                View.INVISIBLE)
        }

        // A special offer hides the whole group and starts no timer.
        if (activity.isSpecialOffer) activity.findViewById<Group>(ViewIds.group).setVisibility(
            View.INVISIBLE)
        else {
            if (activity.selectedSku == null) return
            // 启动定时器
            val time = Integer.valueOf(
                activity.selectedSku!!.timer_left_seconds.toString()) * 1000
            if (time > 0) {
                // The older countdown is cancelled first so it does not keep running beside the
                // new one.
                if (activity.countDownTimer != null)
                activity.countDownTimer!!.cancel()
                // The object returned by start() is kept in countDownTimer, where the next
                // response cancels it.
                activity.countDownTimer = NovicePackCountdownTimer(activity, time.toLong()).start()
            }
        }
    }
}
