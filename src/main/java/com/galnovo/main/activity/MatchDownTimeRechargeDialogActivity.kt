/*
 * A timed recharge dialog: it shows the coin balance and a countdown that closes the screen when
 * it runs out, unless a payment is under way. A pay click picks a PayItem from rule, directly or
 * through PayChannelDialog, and submitRecharge asks the server for an order. A Google Play
 * purchase then reaches handlePurchase, is consumed, and is passed through handleConsumeResponse
 * to notifyGooglePay, which reports it to the server and retries on failure. purchasePending,
 * paySuccess, retryCount and orderIdMap are the shared state that ties these steps to the
 * countdown and to finishWithResult, the usual exit that posts the result events.
 */
package com.galnovo.main.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ServerApi
import org.greenrobot.eventbus.EventBus
import app.callback.CoinSkuCallback3
import app.callback.DownTimeOrderCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.event.AskRechargeQuitEvent
import com.galnovo.common.event.ChatRechargeResultEvent
import com.galnovo.common.event.FreeTrialRechargeResultEvent
import com.galnovo.common.event.MatchChargeEvent
import com.galnovo.common.event.MatchDeepChatRechargeResultEvent
import com.galnovo.common.event.RechargeResultEvent
import com.galnovo.common.event.WebPayResultEvent
import com.galnovo.main.bean.CoinSkuBean
import com.galnovo.main.bean.PayItem
import com.galnovo.main.bean.Rule
import com.galnovo.main.bean.UnFinishPayOrderBean
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback
import app.dialog2.PayChannelDialog
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.ReportEvent
import app.event2.UserBehaviorEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.adapter.CommentTracker
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.ToastUtil

@Route(path = "/main/MatchDownTimeRechargeDialogActivity")
class MatchDownTimeRechargeDialogActivity :RechargeBaseActivity() {

    /**
     * The pay click and submitRecharge both need this to be non-null; the size of its items list
     * decides whether a channel picker appears or the single item is charged directly.
     */
    var rule: Rule? = null
    /**
     * Read from the "timeCoin" extra; when it is empty, the free-match coin tip is hidden.
     */
    var timeCoin: String? = null
    /**
     * Kept so that finishWithResult can cancel it; otherwise onFinish could fire on a screen that
     * is already closing.
     */
    var countDownTimer: CountDownTimer? = null
    
    override fun getLayoutId(): Int = LayoutRes.activity_match_down_time_charge

    public override fun initContent() {
        super.initContent()

        // Registration lets the @Subscribe handlers below receive quit and web-pay events;
        // finishWithResult and onDestroy both unregister.
        EventBus.getDefault().register(this)

        // The close icon, the background and the back key all go through finishWithResult, so
        // listeners always get a result event when the user dismisses the dialog.
        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener { finishWithResult() }

        val bgView = findViewById<View>(ViewIds.view)
        bgView.setOnClickListener { finishWithResult() }

        findViewById<ConstraintLayout>(ViewIds.cl_pay).setOnClickListener(object :DebouncedClickListener() {

            override fun onNoDoubleClick(v: View?) {
                // A user who has already paid just closes the dialog with the result. Otherwise an
                // item is chosen from rule and charged.
                if (!UserSession.getInstance().isPaid) {
                    val rule = rule
                    if (null != rule) {
                        val payItemList = rule.items
                        if (null != payItemList) {
                            // With several items, the user picks a channel in PayChannelDialog,
                            // which gets the rule as "rule_bean", and the picked item is
                            // submitted. With exactly one item, it is submitted at once. With an
                            // empty list, nothing is submitted.
                            if (payItemList.size > 1) {
                                val fragment = PayChannelDialog()
                                val bundle = Bundle()
                                bundle.putParcelable("rule_bean", this@MatchDownTimeRechargeDialogActivity.rule)
                                fragment.arguments = bundle
                                fragment.setListener(object :PayChannelDialog.PayItemListener {
                                    override fun onPayItemSelected(payItem: PayItem) {
                                        selectedItem = payItem
                                        submitRecharge(this@MatchDownTimeRechargeDialogActivity)
                                    }
                                })
                                fragment.show(supportFragmentManager, "PayChannelDialogFragment")
                            } else if (payItemList.size == 1) {
                                selectedItem = payItemList[0]
                                submitRecharge(this@MatchDownTimeRechargeDialogActivity)
                            }
                        }
                    }

                    // This click report is sent for every unpaid click, even when rule or its
                    // items are null and no order starts.
                    CommentTracker.report("01010150101", 19)

                } else {
                    finishWithResult()
                }
            }
        })

        val userBean = UserSession.getInstance().userBean
        // Shows "0" when the session has no user bean.
        findViewById<TextView>(ViewIds.tv_coin).text = if (null == userBean) "0" else userBean!!.coin

        timeCoin = getIntent().getStringExtra("timeCoin")
        // Defaults to 0 when the extra is absent, which gives a zero-length countdown.
        val timeSeconds = getIntent().getIntExtra("timeSeconds", 0)

        findViewById<TextView>(ViewIds.tv_second).text = timeSeconds.toString()

        // The countdown runs timeSeconds seconds with a tick each second. A missing "timeSeconds"
        // extra gives 0, so onFinish comes at once. onFinish closes the dialog only while no
        // payment is in progress (purchasePending false), so an open order keeps it on screen.
        countDownTimer = object : CountDownTimer((timeSeconds * 1000).toLong(), 1000L) {
            override fun onFinish() {
                if (!purchasePending){
                    finish()
                }
            }

            // Whole seconds come from integer division and are padded below ten: 9500 ms gives 9
            // and shows "09", while 15000 ms shows "15".
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                if (second < 10L) {
                    findViewById<TextView>(ViewIds.tv_second).text = "0$second"
                }else {
                    findViewById<TextView>(ViewIds.tv_second).text = second.toString()
                }
            }
        }
        countDownTimer?.start()

        // The match-coin tip is shown only when timeCoin holds text and is formatted with that
        // text.
        if (!TextUtils.isEmpty(timeCoin)) {
            findViewById<TextView>(ViewIds.tv_match_coin).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tv_match_coin).text = getString(
                StringIds.tip_match_live_free,
                timeCoin
            )
        } else {
            findViewById<TextView>(ViewIds.tv_match_coin).visibility = View.GONE
        }

        val showEvent = ReportEvent("01010350201", null)
        showEvent.biz_action = "ShowSPM"
        EventTracker.recordEvent(showEvent)

        EventTracker.recordEvent(
            UserBehaviorEvent(
                "01010150000",
                getIntent().getStringExtra("pre_page_type"),
                "",
                22
            )
        )
    }

    /**
     * Back presses go through finishWithResult rather than a plain finish, so result events are
     * still posted.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * The isRegistered check matters because finishWithResult has usually unregistered already.
     * MatchChargeEvent is posted on every destruction, including countdown expiry and the quit
     * event.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        EventBus.getDefault().post(MatchChargeEvent())
    }

    /**
     * The SKU list is requested again on each resume and also when billing connects; both requests
     * are skipped once the activity is finishing.
     */
    public override fun onResume() {
        super.onResume()

        if (!isFinishing) {
            ServerApi.getSkuList(CoinSkuCallback3(this))
        }
    }

    override fun onBillingConnected() {
        if (!isFinishing) {
            ServerApi.getSkuList(CoinSkuCallback3(this))
        }
    }
    
    /**
     * Tells the base class to query coin SKUs.
     */
    public override fun getSkyType(): String = "coins"

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean = true

    /**
     * There are three cases. An unacknowledged PURCHASED purchase is consumed, and the outcome
     * goes to handleConsumeResponse. An acknowledged one is only reported and marked as a success,
     * with no server notification. Any other state just clears purchasePending, which lets the
     * countdown close the dialog.
     */
    override fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
                // The account identifier on the purchase wins when it is non-empty; otherwise the
                // order id stored in orderIdMap under the first SKU is used.
                val orderId = if (TextUtils.isEmpty(accountId)) orderIdMap[purchase.skus[0]] else accountId

                // Stored under the purchase token, so the order id can be found again from that
                // token.
                AppPrefs.getInstance().saveOrderId(purchase.purchaseToken, orderId)

                // build() throws IllegalArgumentException when the purchase token is missing
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                val listener = ConsumeResponseListener { billingResult, responseString ->
                    handleConsumeResponse(purchase, this, billingResult, responseString)
                }

                billingClient?.consumeAsync(consumeParams, listener)
            } else {
                EventTracker.recordEvent(
                    CallEvent(
                        "01010000000",
                        "coins",
                        ownOrderId,
                        purchase.orderId,
                        UserSession.getInstance().userId,
                        19,
                    )
                )

                // A stored value that is empty is reported as "", and a SKU missing from the map
                // is reported with a fixed text.
                if (orderIdMap.containsKey(purchase.skus[0])) {
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coins",
                            (if (TextUtils.isEmpty(orderIdMap[purchase.skus[0]])) "" else orderIdMap[purchase.skus[0]]) as String,
                            "GOOGLEPLAY",
                            8
                        )
                    )
                } else {
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coins",
                            "orderId is null",
                            "GOOGLEPLAY",
                            8
                        )
                    )
                }

                // paySuccess is set before posting, so RechargeResultEvent carries true. The
                // dialog stays open until the user or another path closes it.
                paySuccess = true
                purchasePending = false
                EventBus.getDefault().post(
                    RechargeResultEvent(
                        paySuccess
                    )
                )
            }
        } else {
            purchasePending = false
        }
    }

    /**
     * Closes directly and skips finishWithResult's result events; onDestroy still posts
     * MatchChargeEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAskQuit(event: AskRechargeQuitEvent) {
        purchasePending = false
        finish()
    }

    /**
     * Every web-pay result clears purchasePending. Only a case-insensitive "success" shows the
     * toast and closes; any other result leaves the dialog open with the countdown able to close
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWebPayResult(event: WebPayResultEvent) {
        purchasePending = false
        if ("success".equals(event.isSuccess, ignoreCase = true)) {
            ToastUtil.showResId(StringIds.recharge_success)
            finishWithResult()
        }
    }

    /**
     * Clears the pending flag and hides the progress dialog, so a later countdown expiry can close
     * the screen.
     */
    fun cancelRecharge() {
        purchasePending = false
        dismissProgressDialog()
    }

    /**
     * Posts MatchDeepChatRechargeResultEvent with paySuccess and errorDialogShown, unregisters
     * from EventBus, stops the countdown, shows a toast on success, and finishes.
     */
    fun finishWithResult() {
        val paymentType: String? = null

        if ("video_chat" == paymentType) {
            EventBus.getDefault().post(ChatRechargeResultEvent(paySuccess))
        }

        val source: String? = null

        if ("call_free_trial" == source) {
            EventBus.getDefault().post(FreeTrialRechargeResultEvent(paySuccess))
        }

        EventBus.getDefault().post(MatchDeepChatRechargeResultEvent(paySuccess, errorDialogShown))

        EventBus.getDefault().unregister(this)

        // Cancelling here stops onFinish from calling finish a second time after this exit.
        countDownTimer?.cancel()

        if (paySuccess) {
            ToastUtil.showResId(StringIds.recharge_success)
        }
        finish()
    }

    var sourceType: String? = null
    var coinSku: CoinSkuBean? = null

    var rules: ArrayList<Rule> = ArrayList()


    /**
     * Maps a SKU to the order id used for it; handlePurchase and handleConsumeResponse read it
     * when the purchase carries no account identifier.
     */
    val orderIdMap = HashMap<String, String?>(8)

    /**
     * Set by the pay click. submitRecharge refuses to run without it and sends its id and payment
     * id to createOrder.
     */
    var selectedItem: PayItem? = null

    /**
     * Counts failed server notifications for the current purchase. A successful consume resets it
     * to 0.
     */
    var retryCount = 0

    /**
     * Set to true after a successful consume or when an already-acknowledged purchase arrives.
     * finishWithResult reads it for its events and toast.
     */
    var paySuccess = false

    companion object {

        @JvmField
        val DEFAULT_ZERO = 0

        /**
         * The order is added to the unfinished list before the server call and removed only when
         * the server answers with code 0. When the activity is finishing, the whole response is
         * ignored, so the order stays listed.
         */
        @JvmStatic
        private fun notifyGooglePay(activity: MatchDownTimeRechargeDialogActivity, packageName: String?, sku: String?, purchaseToken: String?, orderId: String?, tradeId: String?, type: Int) {
            val unfinishedOrder = UnFinishPayOrderBean(packageName, sku, purchaseToken, orderId, tradeId, type)
            activity.addUnfinishedOrder(unfinishedOrder)
            val retryCallback: NotifityGooglePayDataHttpCallback = object :
                NotifityGooglePayDataHttpCallback(activity) {
                override fun onSuccess(code: Int, msg: String?, data: String?) {
                    if (!activity.isFinishing) {
                        EventTracker.recordEvent(
                            ActivityEvent(
                                "01010000000",
                                "coinDialog",
                                activity.ownOrderId,
                                code.toString(),
                                UserSession.getInstance().userId,
                                5
                            )
                        )
                        // Code 0 means the server accepted the purchase: pending is cleared, the
                        // order is removed, analytics record PaymentSuccess with the trade id and
                        // user id, and the dialog closes.
                        if (code == 0) {
                            activity.purchasePending = false
                            activity.removeUnfinishedOrder(unfinishedOrder)

                            EventTracker.recordEvent(
                                ActivityEvent(
                                    "01010000000",
                                    "coinDialog",
                                    activity.ownOrderId,
                                    UserSession.getInstance().userId,
                                    4
                                )
                            )

                            val bundle = Bundle()
                            bundle.putString("spm", "01010000000")
                            bundle.putString("trade_id", tradeId)
                            bundle.putString("uid", UserSession.getInstance().userBean!!.id)
                            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity.mContext)
                            firebaseAnalytics.setUserId(UserSession.getInstance().userBean!!.id)
                            firebaseAnalytics.logEvent("PaymentSuccess", bundle)

                            // Checked again before the toast and close, since the code above runs
                            // unconditionally within this branch.
                            if (!activity.isFinishing) {
                                ToastUtil.showResId(StringIds.recharge_success)
                                activity.finishWithResult()
                            }
                        } else {
                            // Starting from retryCount 0, a call that keeps failing leads to
                            // retries at counts 0, 1 and 2, which makes four server calls in all.
                            // At count 3, only purchasePending is cleared, and the order stays in
                            // the unfinished list.
                            ToastUtil.showText(msg)
                            // retry notifying the server up to three times
                            if (activity.retryCount < 3) {
                                    EventTracker.recordEvent(
                                        UserBehaviorEvent(
                                            "01010000000",
                                            "coinDialog",
                                            activity.ownOrderId,
                                            orderId,
                                            UserSession.getInstance().userId,
                                            code.toString(),
                                            activity.retryCount.toString()
                                        )
                                    )

                                activity.retryCount++
                                notifyGooglePay(activity, packageName, sku, purchaseToken, orderId, tradeId, type)
                            } else {
                                activity.purchasePending = false
                            }
                        }
                    }
                }
            }
            ServerApi.finishGooglePay(packageName, sku, purchaseToken, orderId, tradeId, type, retryCallback)
        }

        /**
         * On OK, the order id is resolved the same way as in handlePurchase, with empty becoming
         * "". retryCount is reset so the notification gets its full retries, paySuccess is set,
         * RechargeResultEvent is posted, and the server is notified. On any other code, pending is
         * cleared and the code is reported.
         */
        @JvmStatic
        fun handleConsumeResponse(
            purchase: Purchase,
            activity: MatchDownTimeRechargeDialogActivity,
            billingResult: BillingResult,
            responseString: String
        ) {
            val responseCode = billingResult.responseCode
            "onConsumeResponse code = ${billingResult.responseCode}"
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {

                    val accountId = purchase.accountIdentifiers?.obfuscatedAccountId
                    var orderId = if (TextUtils.isEmpty(accountId)) activity.orderIdMap[purchase.skus[0]] else accountId
                    "get ownOrderId from map = $orderId"

                    if (TextUtils.isEmpty(orderId))
                        orderId = ""

                    activity.retryCount = 0

                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coins",
                            orderId,
                            "GOOGLEPLAY",
                            8
                        )
                    )
                    EventTracker.recordEvent(
                        CallEvent(
                            "01010000000",
                            "coins",
                            activity.ownOrderId,
                            purchase.orderId,
                            UserSession.getInstance().userId,
                            20
                        )
                    )

                    activity.paySuccess = true

                    EventBus.getDefault().post(RechargeResultEvent(activity.paySuccess))

                    // The Google order id goes in the orderId position and the resolved own order
                    // id goes in the tradeId position; the type is 1.
                    notifyGooglePay(
                        activity,
                        purchase.packageName,
                        purchase.skus[0],
                        purchase.purchaseToken,
                        purchase.orderId,
                        orderId,
                        1
                    )

                }
                else -> {
                    activity.purchasePending = false
                    EventTracker.recordEvent(
                        ChatEvent(
                            "01010000000",
                            "coins",
                            activity.ownOrderId,
                            purchase.orderId,
                            UserSession.getInstance().userId,
                            billingResult.responseCode.toString() ,
                            20
                        )
                    )
                }
            }
        }

        /**
         * Without a rule or a selected item, this only shows a toast. Otherwise it reports the
         * click with the item's money as "sku", shows progress, and creates the order, whose
         * result is handled by DownTimeOrderCallback.
         */
        @JvmStatic
        fun submitRecharge(activity: MatchDownTimeRechargeDialogActivity) {
            if (null == activity.rule || null == activity.selectedItem) {
                ToastUtil.showResId(StringIds.auth_tip_49)
                return
            }
            val reportEvent = ReportEvent("01010350201", null)
            reportEvent.biz_action = "ClickSPM"
            reportEvent.data["button_name"] = "charge"

            reportEvent.data["sku"] = activity.selectedItem?.money.toString()

            EventTracker.recordEvent(reportEvent)

            activity.showProgressDialog()

            // Set before the request, so a countdown that expires while the order is in flight
            // does not close the dialog.
            activity.purchasePending = true
            ServerApi.createOrder(activity.selectedItem?.id.toString(), activity.selectedItem?.payment?.id, DownTimeOrderCallback(activity))
        }
    }
}
