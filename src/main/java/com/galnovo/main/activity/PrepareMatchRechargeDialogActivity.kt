/*
 * Runs the coin top-up dialog shown before a match and drives one Google Play purchase from
 * choosing a coin package to confirming it with the server. Each resume and each billing
 * connection fetches the SKU list, shows the balance and preselects a default rule. The pay area
 * then creates an order through startPayment for the chosen pay item. handlePurchase consumes a
 * new purchase, and onConsumeResponse marks success and confirms it with the server through
 * requestPayOrder, retrying a failed confirmation. The result reaches other screens as EventBus
 * events, so exitDialog, not a bare finish, is the path that reports it.
 */
package com.galnovo.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.event.AskRechargeQuitEvent
import com.galnovo.common.event.ChatRechargeResultEvent
import com.galnovo.common.event.CoinChangeEvent
import com.galnovo.common.event.FreeTrialRechargeResultEvent
import com.galnovo.common.event.MatchChargeEvent
import com.galnovo.common.event.MatchDeepChatRechargeResultEvent
import com.galnovo.common.event.RechargeResultEvent
import com.galnovo.common.event.WebPayResultEvent
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.CoinSkuBean
import com.galnovo.main.bean.PayItem
import com.galnovo.main.bean.Rule
import com.galnovo.main.bean.UnFinishPayOrderBean
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback
import org.greenrobot.eventbus.EventBus
import app.report.EventTracker
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.UserBehaviorEvent
import app.res5.UserSession
import app.res3.ViewIds
import app.res3.StringIds
import app.res3.LayoutRes
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.ToastUtil
import app.callback.PrepareRechargeClickListener
import app.callback.RechargeOrderCallback3
import app.callback.MultiActionListener
import app.dialog2.PayChannelDialog
import app.adapter.CommentTracker
import app.api.ServerApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

/**
 * The screen's route path; router.ArouterNavigator maps paths to screens in its own table, so a
 * changed path must be changed there too.
 */
@Route(path = "/main/PrepareMatchRechargeDialogActivity")
class PrepareMatchRechargeDialogActivity : RechargeBaseActivity() {

    /**
     * Last parsed SKU response; its rules and coin balance feed the views and the default
     * selection.
     */
    var coinSkuBean: CoinSkuBean? = null
    var rules: ArrayList<Rule> = ArrayList()
    /**
     * Set by the default pick in loadCoinSkus and read by the pay click and startPayment; it stays
     * null until a response has a qualifying rule.
     */
    var selectedRule: Rule? = null
    /**
     * The pay item startPayment orders; it is overwritten by a channel choice, or by the only item
     * of the selected rule, just before each payment.
     */
    var selectedPayItem: PayItem? = null

    /**
     * Order ids keyed by SKU, read with a purchase's first SKU when the purchase carries no
     * account identifier.
     */
    val orderIdMap = HashMap<String, String>(8)

    /**
     * Becomes true once a purchase is consumed or found already acknowledged, and is reported by
     * exitDialog and RechargeResultEvent.
     */
    var rechargeSucceeded = false
    /**
     * Counts server confirmation retries, capped at 3 in requestPayOrder and reset to 0 by each
     * successful consume.
     */
    var retryCount = 0
    /**
     * Coin text last shown, so an unchanged balance is neither saved nor broadcast again.
     */
    var coinText: String? = null

    override fun getLayoutId(): Int {
        return LayoutRes.activity_match_prepare_charge
    }

    override fun initContent() {
        super.initContent()
        // Registered here and unregistered in exitDialog, with onDestroy covering exits that skip
        // it.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener(PrepareRechargeClickListener(this, 0))
        findViewById<View>(ViewIds.view).setOnClickListener(PrepareRechargeClickListener(this, 1))
        findViewById<ConstraintLayout>(ViewIds.cl_pay).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A tourist login cannot pay, so the click just closes the dialog with its result
                // events.
                if (!UserSession.getInstance().isLoginTourist) {
                    if (selectedRule != null && selectedRule!!.items != null) {
                        val activity = this@PrepareMatchRechargeDialogActivity
                        val items = selectedRule!!.items
                        // With several pay channels the user picks one in PayChannelDialog, which
                        // gets the whole rule as a parcelable; exactly one item pays at once, and
                        // an empty list does nothing.
                        if (items!!.size > 1) {
                            val dialogFragment = PayChannelDialog()
                            val bundle = Bundle()
                            bundle.putParcelable("rule_bean", selectedRule)
                            dialogFragment.arguments = bundle
                            dialogFragment.setListener(object : PayChannelDialog.PayItemListener {
                                override fun onPayItemSelected(payItem: PayItem) {
                                    activity.selectedPayItem = payItem
                                    startPayment(activity)
                                }
                            })
                            dialogFragment.show(activity.supportFragmentManager, "PayChannelDialogFragment")
                        } else if (items.size == 1) {
                            activity.selectedPayItem = items[0]
                            startPayment(activity)
                        }
                    }
                    // Reported on every non-tourist click, even when no rule is selected and no
                    // payment starts.
                    CommentTracker.report("01010150101", 19)
                } else {
                    exitDialog()
                }
            }
        })

        val userBean = UserSession.getInstance().user
        // Falls back to "0" until a user is loaded; loadCoinSkus overwrites this with the server
        // balance.
        val coin = if (userBean == null) "0" else userBean.coin
        findViewById<TextView>(ViewIds.tv_coin).setText(coin)
        val timeCoin = intent.getStringExtra("timeCoin")
        // The match price line shows only when the caller passed timeCoin, and a failure to format
        // it leaves the line visible but unchanged.
        if (timeCoin != null) {
            findViewById<TextView>(ViewIds.tv_match_coin).setVisibility(View.VISIBLE)
            try {
                findViewById<TextView>(ViewIds.tv_match_coin).setText(
                    getString(
                        StringIds.string_match_time_coin,
                        timeCoin
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        EventTracker.recordEvent(
            UserBehaviorEvent(
                "01010150000",
                intent.getStringExtra("pre_page_type"), "", 22
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so a balance changed elsewhere, or by a finished purchase, is
        // shown on return.
        loadCoinSkus()
    }

    fun loadCoinSkus() {
        // Checked both before the request and in its callback, since the response can arrive after
        // the dialog has been finished.
        if (isFinishing) {
            return
        }
        ServerApi.getSkuList(object : NoArrayDataHttpCallback() {
            override fun onSuccess(code: Int, msg: String?, data: String?) {
                if (isFinishing) {
                    return
                }
                if (code == 0 && !TextUtils.isEmpty(data) && !isFinishing) {
                    coinSkuBean = JSON.parseObject(data, CoinSkuBean::class.java)
                    val newCoinText = coinSkuBean?.coin.toString()
                    // On the first response coinText is null, so the balance is always saved to
                    // "coins" and broadcast once; after that only a changed value is.
                    if (newCoinText != coinText) {
                        coinText = newCoinText
                        findViewById<TextView>(ViewIds.tv_coin).text = coinText
                        val editor = AppPrefs.getInstance().prefs.edit()
                        editor.putString("coins", newCoinText)
                        editor.apply()
                        EventBus.getDefault().post(CoinChangeEvent(coinText, true))
                    }
                    // A null or empty rule list only shows a toast and keeps the previous rules
                    // and selection.
                    if (coinSkuBean?.rules.isNullOrEmpty()) {
                        ToastUtil.show(StringIds.auth_tip_48)
                    } else {
                        rules = coinSkuBean?.rules!!
                        // This logic finds the default rule to display.
                        rules.withIndex()
                            .firstOrNull { it.value.is_new != 1 && it.value.coin >= 500 }
                            ?.let {
                                val default = it.value
                                selectedRule = default
                                selectedPayItem = default.current
                                findViewById<TextView>(ViewIds.tv_sku_coin).text =
                                    (default.coin).toString()
                                findViewById<TextView>(ViewIds.tv_money).text =
                                    default.current?.pay_prefix + default.current?.money
                            }
                    }
                }
            }
        })
    }

    fun exitDialog() {
        if ("video_chat" == null) {
            EventBus.getDefault().post(ChatRechargeResultEvent(rechargeSucceeded))
        }
        if ("call_free_trial" == null) {
            EventBus.getDefault().post(FreeTrialRechargeResultEvent(rechargeSucceeded))
        }
        // Posted on every exit with the success flag and the base class's errorDialogShown, then
        // the activity leaves the bus and closes.
        EventBus.getDefault()
            .post(MatchDeepChatRechargeResultEvent(rechargeSucceeded, errorDialogShown))
        EventBus.getDefault().unregister(this)
        finish()
    }

    override fun onBackPressed() {
        // Back goes through exitDialog so callers still get the recharge result.
        exitDialog()
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun getSkyType(): String {
        return "coins"
    }

    /**
     * Refetches SKUs once billing connects, as well as on resume.
     */
    override fun onBillingConnected() = loadCoinSkus()
    override fun handlePurchase(purchase: Purchase) {
        // A state of 1 is the Play Billing PURCHASED state, and purchases in any other state are
        // ignored.
        if (purchase.purchaseState == 1) {
            if (!purchase.isAcknowledged) {
                val clientInfo = purchase.accountIdentifiers
                // The order id comes first from the purchase's account identifier, then from
                // orderIdMap by the first SKU, and may stay null.
                var ownOrderId = clientInfo?.obfuscatedAccountId as String?
                if (TextUtils.isEmpty(ownOrderId)) {
                    ownOrderId = orderIdMap[purchase.skus[0]]
                }
                // Saves the token-to-order pairing before consuming, and the consume result is
                // then handled by MultiActionListener.
                AppPrefs.getInstance().saveOrderId(purchase.purchaseToken, ownOrderId)
                val purchaseToken = purchase.purchaseToken
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val consumeParams = com.android.billingclient.api.ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                billingClient?.consumeAsync(
                    consumeParams,
                    MultiActionListener(purchase, this)
                )
            } else {
                // An already acknowledged purchase is not consumed or confirmed here; it is only
                // logged and reported as a success.
                EventTracker.recordEvent(
                    CallEvent(
                        "01010000000",
                        "coins",
                        ownOrderId,
                        purchase.orderId,
                        UserSession.getInstance().uid,
                        19
                    )
                )
                EventTracker.recordEvent(
                    if (orderIdMap.containsKey(purchase.skus[0])) ActivityEvent(
                        "01010000000",
                        "coins",
                        orderIdMap[purchase.skus[0]].orEmpty(), "GOOGLEPLAY", 8
                    ) else ActivityEvent(
                        "01010000000",
                        "coins", "orderId is null", "GOOGLEPLAY", 8
                    )
                )
                rechargeSucceeded = true
                EventBus.getDefault().post(RechargeResultEvent(rechargeSucceeded))
            }
        }
    }

    private fun requestPayOrder(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String,
        tradeId: String,
        type: Int
    ) {
        val bean = UnFinishPayOrderBean(packageName, sku, purchaseToken, orderId, tradeId, type)
        // Each attempt records the order as unfinished first, and only a zero response code
        // removes it, so a confirmation that fails stays recorded.
        addUnfinishedOrder(bean)
        ServerApi.finishGooglePay(
            packageName,
            sku,
            purchaseToken,
            orderId,
            tradeId,
            type,
            object : NotifityGooglePayDataHttpCallback() {
                override fun onSuccess(code: Int, msg: String?, data: String?) {
                    if (isFinishing) {
                        return
                    }
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coinDialog",
                            ownOrderId,
                            code.toString(),
                            UserSession.getInstance().uid,
                            5
                        )
                    )
                    // Code 0 means the server accepted the payment. It is logged to Firebase under
                    // PaymentSuccess with the trade id, and the SKUs are reloaded to show the new
                    // balance.
                    if (code == 0) {
                        removeUnfinishedOrder(bean)
                        EventTracker.recordEvent(
                            ActivityEvent(
                                "01010000000",
                                "coinDialog", ownOrderId, UserSession.getInstance().uid, 4
                            )
                        )
                        val bundle = Bundle().apply {
                            putString("spm", "01010000000")
                            putString("trade_id", tradeId)
                            putString("uid", UserSession.getInstance().user.id)
                        }
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@PrepareMatchRechargeDialogActivity.mContext)
                        mFirebaseAnalytics.setUserId(UserSession.getInstance().user.id)
                        mFirebaseAnalytics.logEvent("PaymentSuccess", bundle)
                        if (isFinishing) {
                            return
                        }
                        loadCoinSkus()
                    } else {
                        ToastUtil.showMessage(msg)
                        // A non-zero code shows the server message and retries with the same
                        // arguments while retryCount is below 3. The first call plus three retries
                        // gives at most four calls before it gives up.
                        if (retryCount < 3) {
                            EventTracker.recordEvent(
                                UserBehaviorEvent(
                                    "01010000000", "coinDialog",
                                    ownOrderId, orderId,
                                    UserSession.getInstance().uid, code.toString(), retryCount.toString()
                                )
                            )
                            retryCount++
                            requestPayOrder(packageName, sku, purchaseToken, orderId, tradeId, type)
                        }
                    }
                }
            })
    }

    companion object {
        @JvmStatic
        fun onConsumeResponse(
            purchase: Purchase,
            activity: PrepareMatchRechargeDialogActivity,
            billingResult: com.android.billingclient.api.BillingResult,
            token: String
        ) {
            "onConsumeResponse code = ${billingResult.responseCode}"
            // Response code 0 is Play Billing OK; any other code is only logged, and
            // rechargeSucceeded keeps its value.
            if (billingResult.responseCode == 0) {
                val clientInfo = purchase.accountIdentifiers
                var ownOrderId = clientInfo?.obfuscatedAccountId as String?
                if (TextUtils.isEmpty(ownOrderId)) {
                    ownOrderId = activity.orderIdMap[purchase.skus[0]]
                }
                "get ownOrderId from map = $ownOrderId"
                // Trade id is the resolved order id, or an empty string when neither source had
                // one.
                val finalizedTradeId = ownOrderId.orEmpty()
                // Reset so each consumed purchase gets its full three confirmation retries.
                activity.retryCount = 0
                EventTracker.recordEvent(
                    ActivityEvent(
                        "01010000000",
                        "coins", finalizedTradeId, "GOOGLEPLAY", 8
                    )
                )
                EventTracker.recordEvent(
                    CallEvent(
                        "01010000000",
                        "coins", activity.ownOrderId, purchase.orderId,
                        UserSession.getInstance().uid, 20
                    )
                )
                // Success is broadcast on consume, before the server has confirmed the payment.
                activity.rechargeSucceeded = true
                EventBus.getDefault().post(RechargeResultEvent(activity.rechargeSucceeded))
                activity.requestPayOrder(
                    purchase.packageName,
                    purchase.skus[0],
                    purchase.purchaseToken,
                    purchase.orderId,
                    finalizedTradeId,
                    1
                )
            } else {
                EventTracker.recordEvent(
                    ChatEvent(
                        "01010000000",
                        "coins", activity.ownOrderId, purchase.orderId, UserSession.getInstance().uid,
                        billingResult.responseCode.toString(), 20
                    )
                )
            }
        }

        @JvmStatic
        fun startPayment(activity: PrepareMatchRechargeDialogActivity) {
            // Needs both a rule and a pay item; otherwise it only shows a toast and no order is
            // created.
            if (activity.selectedRule == null || activity.selectedPayItem == null) {
                ToastUtil.show(StringIds.auth_tip_49)
                return
            }
            // The progress dialog shown here is left for RechargeOrderCallback3, which receives
            // the created order.
            activity.showProgressDialog()
            ServerApi.createOrder(
                activity.selectedPayItem?.id.toString(),
                activity.selectedPayItem?.payment?.id,
                RechargeOrderCallback3(activity)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAskQuit(event: AskRechargeQuitEvent) {
        // Closes without the result events exitDialog posts; onDestroy still posts
        // MatchChargeEvent.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWebPayResult(event: WebPayResultEvent) {
        // Only a web payment result of "success", in any letter case, closes the dialog with its
        // result events.
        if("success".equals(event.isSuccess, ignoreCase = true)) {
            exitDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // exitDialog may already have unregistered, so the check keeps the unregister from running
        // twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Posted on every destroy, whatever path closed the dialog.
        EventBus.getDefault().post(MatchChargeEvent())
    }

}
