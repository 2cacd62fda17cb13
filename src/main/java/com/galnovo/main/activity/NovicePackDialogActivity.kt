/*
 * Shows a starter-pack purchase dialog and carries its payment through Google Play Billing and the
 * app server. The SKU list is requested from the server when billing connects and again on every
 * resume. Tapping continue either opens PayChannelDialog, when the selected rule has several pay
 * items, or starts payment directly with the single item. startPayment() logs to Firebase and asks
 * the server to create an order. When Play reports a purchased, unacknowledged purchase,
 * handlePurchase() consumes it and onConsumeResponse() broadcasts recharge success.
 * sendPayRequest() then reports the purchase to the server, retrying up to three times on a
 * non-zero code. A successful server reply, or a successful web payment, posts NovicePackEvent and
 * closes the dialog.
 */
package com.galnovo.main.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.api.ServerApi
import app.bundle.BundleBuilder
import app.callback.CoinSkuCallback2
import app.callback.NovicePackOrderCallback
import click.ActionClickListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.CommonAppContext
import com.galnovo.common.event.NovicePackEvent
import com.galnovo.common.event.RechargeResultEvent
import com.galnovo.common.event.WebPayResultEvent
import com.galnovo.main.R
import com.galnovo.main.bean.CoinSkuBean
import com.galnovo.main.bean.PayItem
import com.galnovo.main.bean.Rule
import com.galnovo.main.bean.UnFinishPayOrderBean
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback
import config.RemoteConfig
import app.dialog2.PayChannelDialog
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.UserBehaviorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.report.EventTracker
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.FontUtils
import app.util2.ToastUtil

//新手礼包
class NovicePackDialogActivity : RechargeBaseActivity() {

    companion object {
        const val DEFAULT_INT2 = 0

        /**
         * Called from the consumeAsync callback in handlePurchase(). On an OK result it resolves
         * the app's own order id, resets the retry counter, records tracking events, posts
         * RechargeResultEvent(true) and forwards the purchase to sendPayRequest(). On any other
         * response code it only records that code.
         */
        fun onConsumeResponse(
            purchase: Purchase,
            activity: NovicePackDialogActivity,
            billingResult: BillingResult,
            purchaseToken: String
        ) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {    //消耗成功（发货）
                var ownOrderId = purchase.accountIdentifiers?.obfuscatedAccountId
                if (TextUtils.isEmpty(ownOrderId)) {
                    //如果从purchases返回的信息中拿不到订单id，则从本地缓存中找
                    ownOrderId = activity.skuOrderIdMap[purchase.skus[0]]
                }
                //最终如果还是拿不到订单id就传空字符串
                if (ownOrderId.isNullOrEmpty()) {
                    ownOrderId = ""
                }

                // Each successful consumption gives the server notification a fresh budget of
                // three retries.
                activity.retryCount = 0
                EventTracker.recordEvent(
                    ActivityEvent(
                        "01010000000",
                        "coins",
                        ownOrderId,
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
                        UserSession.getInstance().getUid(),
                        20
                    )
                )

                // 发送充值成功
                EventBus.getDefault().post(RechargeResultEvent(true))

                //给服务器发送充值成功的信号
                val packageName = purchase.packageName
                // Only the first SKU of the purchase is reported as the product id.
                val productId = purchase.skus[0]
                val purchaseTokenReal = purchase.purchaseToken
                val orderId = purchase.orderId
                activity.sendPayRequest(
                    packageName,
                    productId,
                    purchaseTokenReal,
                    orderId,
                    ownOrderId,
                    1
                )
            } else {
                EventTracker.recordEvent(
                    ChatEvent(
                        "01010000000",
                        "coins",
                        activity.ownOrderId,
                        purchase.orderId,
                        UserSession.getInstance().getUid(),
                        billingResult.responseCode.toString(),
                        20
                    )
                )
            }

        }

        /**
         * A pay item must already be chosen, either by the continue button or by
         * PayItemSelectListener. Without one, a toast is shown and the method returns before the
         * progress dialog appears. selectedRule is read with !!, so it must be set as well.
         */
        fun startPayment(activity: NovicePackDialogActivity) {
            if (activity.selectedPayItem == null) {
                ToastUtil.show(R.string.auth_tip_49)
                return
            }
            activity.showProgressDialog()
            //发往服务器的支付信息
            val payInfo = BundleBuilder.of(
                "price", activity.selectedPayItem!!.money.toString(),
                "item_id", activity.selectedRule!!.id
            ).run {
                putString("currency", activity.selectedPayItem!!.pay_prefix)
                putString("payment_type", activity.selectedPayItem?.payment?.name)
                this
            }
            FirebaseAnalytics.getInstance(CommonAppContext.instance)
                .logEvent("fire_register_package_popup_pay", payInfo)

            //=========================================开始调用下单==========================================
            val skuId = activity.selectedPayItem?.id.toString()
            val payment_id = activity.selectedPayItem?.payment?.id
            ServerApi.createOrder(skuId, payment_id, NovicePackOrderCallback(activity))
        }

        /**
         * Resends the same purchase details. It is used only by the failure branch of
         * sendPayRequest(), which has already incremented retryCount.
         */
        fun retryPay(
            activity: NovicePackDialogActivity,
            packageName: String,
            skuId: String,
            purchaseToken: String,
            orderId: String,
            ownOrderId: String,
            isPlayPlay: Int
        ) {
            activity.sendPayRequest(
                packageName,
                skuId,
                purchaseToken,
                orderId,
                ownOrderId,
                isPlayPlay
            )
        }

    }

    /**
     * Cancelled in onDestroy() so it cannot keep ticking after the activity is gone.
     */
    var countDownTimer: CountDownTimer? = null
    var isSpecialOffer = false
    /**
     * Counts server-notification retries already made. sendPayRequest() stops retrying at 3, and
     * onConsumeResponse() resets it to 0.
     */
    var retryCount = DEFAULT_INT2
    var currentOrderId: String? = null
    var selectedSku: CoinSkuBean? = null
    var selectedRule: Rule? = null
    var selectedPayItem: PayItem? = null
    val skuOrderIdMap = HashMap<String, String>(8)
    var rules = ArrayList<Rule>()


    override fun getSkyType(): String {
        return "coins"
    }

    /**
     * Only purchases in the PURCHASED state are handled; any other state is ignored. For an
     * unacknowledged purchase, the order id is saved in AppPrefs under the purchase token before
     * consuming, so it can be found again by token. An already acknowledged purchase is not
     * consumed again; it only records tracking events and posts RechargeResultEvent(true).
     */
    override fun handlePurchase(purchase: Purchase) {
        //付款成功才能发货
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {

                var ownOrderId = purchase.accountIdentifiers?.obfuscatedAccountId
                if (TextUtils.isEmpty(ownOrderId)) {
                    //如果从purchases返回的信息中拿不到订单id，则从本地缓存中找
                    ownOrderId = skuOrderIdMap[purchase.skus[0]]
                }
                AppPrefs.getInstance().saveOrderId(purchase.purchaseToken, ownOrderId)
                val purchaseToken = purchase.purchaseToken
                val consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
                // Consumption is skipped when billingClient is null. The callback hands this
                // activity to the companion handler.
                billingClient?.consumeAsync(consumeParams) { billingResult, token ->
                    onConsumeResponse(purchase, this, billingResult, token)
                }
            } else {
                EventTracker.recordEvent(
                    CallEvent(
                        "01010000000",
                        "coins",
                        ownOrderId,
                        purchase.orderId,
                        UserSession.getInstance().getUid(),
                        19
                    )
                )
                var orderId: String? = ""
                // The tracking event gets one of three values. It uses the cached order id, or an
                // empty string if the cached value is empty. If the SKU was never cached, it uses
                // the literal text "orderId is null".
                if (skuOrderIdMap.containsKey(purchase.skus[0])) {
                    orderId = skuOrderIdMap[purchase.skus[0]]
                    if (orderId.isNullOrEmpty()) {
                        orderId = ""
                    }
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coins",
                            orderId,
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
                // 发送充值成功
                EventBus.getDefault().post(RechargeResultEvent(true))
            }
        }
    }


    override fun onBillingConnected() {
        //查询商品信息
        if (!isFinishing) {
            ServerApi.getSkuList(CoinSkuCallback2(this))
        }
    }

    override fun onResume() {
        super.onResume()
        if(!isFinishing){
            // The SKU list is also reloaded on every resume, in addition to the request in
            // onBillingConnected().
            ServerApi.getSkuList(CoinSkuCallback2(this))
        }
    }



    //向服务器发送请求
    private fun sendPayRequest(
        packageName: String,
        skuId: String,
        purchaseToken: String,
        orderId: String,
        ownOrderId: String,
        isPlayPlay: Int
    ) {
        // The request is recorded as an unfinished order before the call and removed only when the
        // server answers code 0. A failed or unanswered notification therefore leaves the order
        // recorded.
        val data = UnFinishPayOrderBean(
            packageName,
            skuId,
            purchaseToken,
            orderId,
            ownOrderId,
            isPlayPlay
        )
        addUnfinishedOrder(data)

        ServerApi.finishGooglePay(packageName, skuId, purchaseToken, orderId, ownOrderId, isPlayPlay,
            object : NotifityGooglePayDataHttpCallback() {
                override fun onSuccess(code: Int, msg: String?, info: String?) {
                    // Replies that arrive once the activity is finishing are ignored entirely,
                    // including the retry.
                    if (!isFinishing) {
                        EventTracker.recordEvent(ActivityEvent(
                            "01010000000",
                            "coins",
                            this@NovicePackDialogActivity.ownOrderId,
                            code.toString(),
                            UserSession.getInstance().getUid(),
                            5
                        ))
                        // Code 0 means success. The unfinished order is removed, a PaymentSuccess
                        // event with the user id goes to Firebase, NovicePackEvent(true) is posted
                        // and the dialog closes.
                        if(code == 0){
                            removeUnfinishedOrder(data)
                            EventTracker.recordEvent(ActivityEvent(
                                "01010000000",
                                "coins",
                                this@NovicePackDialogActivity.ownOrderId,
                                UserSession.getInstance().getUid(),
                                4
                            ))

                            //专供Google 获取支付成功的事件
                            val bundle = Bundle().apply {
                                putString("spm", "01010000000")
                                // trade_id uses this request's ownOrderId parameter, not the
                                // activity field used in the tracking events.
                                putString("trade_id", ownOrderId)
                                putString("uid", UserSession.getInstance().getUserBean().id)
                            }
                            FirebaseAnalytics.getInstance(mContext).run {
                                setUserId(UserSession.getInstance().getUserBean().id)
                                logEvent("PaymentSuccess", bundle)
                            }

                            EventBus.getDefault().post(NovicePackEvent(true))
                            finish()
                        }else{
                            ToastUtil.showMessage(msg)
                            // Any other code shows the server message and retries while retryCount
                            // is 0, 1 or 2. That makes at most four requests per consumption;
                            // after that the order stays in the unfinished list.
                            if (retryCount < 3) {
                                EventTracker.recordEvent(
                                    UserBehaviorEvent(
                                        "01010000000", "coins", this@NovicePackDialogActivity.ownOrderId, orderId, UserSession.getInstance().getUid(),
                                        code.toString(), retryCount.toString()
                                    )
                                )

                                retryCount++
                                retryPay(
                                    this@NovicePackDialogActivity,
                                    packageName,
                                    skuId,
                                    purchaseToken,
                                    orderId,
                                    ownOrderId,
                                    isPlayPlay
                                )
                            }
                        }
                    }
                }
            })

    }



    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_novice_pack_dialog
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun initContent() {
        super.initContent()
        // Registered here and unregistered in onDestroy(), so onReceiveWebPayResult() receives web
        // payment results only while the dialog exists.
        EventBus.getDefault().register(this)

        //设置字体样式
        for (tv in arrayOf(
            findViewById<TextView>(R.id.tvCoinNum),
            findViewById<TextView>(R.id.tvDiscounts),
            findViewById<TextView>(R.id.tvNowPrice),
            findViewById<TextView>(R.id.tvOldPrice),
            findViewById<TextView>(R.id.tvTime)
        )) {
            FontUtils.applyFont(tv)
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(ActionClickListener(this))

        findViewById<Button>(R.id.btnContinue).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //选择渠道支付
                val items = selectedRule?.items ?: return
                if (items.size > 1) {
                    // With several pay items, the channel dialog receives the rule as a parcelable
                    // and reports the user's choice through PayItemSelectListener, which starts
                    // the payment.
                    PayChannelDialog().apply {
                        arguments = Bundle().apply {
                            putParcelable("rule_bean", selectedRule)
                        }
                        setListener(PayItemSelectListener(this@NovicePackDialogActivity))
                    }.show(supportFragmentManager, "PayChannelDialogFragment")
                } else if (items.size == 1) {
                    selectedPayItem = items[0]
                    startPayment(this@NovicePackDialogActivity)
                }
            }
        })

        // True only when the launching intent's "from" extra is exactly "special_offer"; a missing
        // extra gives false.
        isSpecialOffer = "special_offer" == intent.getStringExtra("from")

        //礼包获取事件
        FirebaseAnalytics.getInstance(this).logEvent("fire_register_package_popup", null)

        RemoteConfig.getInstance().getBoolean("enable_payment_retain_popup")
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        super.onDestroy()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWebPayResult(event: WebPayResultEvent) {
        // "success" is matched case-insensitively; any other result leaves the dialog open.
        // finish() only schedules the close, so NovicePackEvent is still posted afterwards.
        if (event.isSuccess.equals("success", ignoreCase = true)) {
            //webView支付成功了
            finish()
            EventBus.getDefault().post(NovicePackEvent(true))
        }
    }

}
