/*
 * Shows a coin-pack recharge dialog, lists the packs as rows, and runs a Google Play purchase
 * through to a server confirmation. Packs come first from a JSON list cached in preferences, then
 * from ServerApi.getSkuList, which rewrites that cache; the first rule whose text_1 is "Hot"
 * becomes hotRule and is drawn selected. The continue button picks a PayItem from hotRule, either
 * directly or through PayChannelDialog, and startPay creates an order. A purchase reaching
 * handlePurchase is consumed, onConsumeResponse marks success, and notifyServerPay reports it to
 * the server with up to three resends. exitWithResult posts result events over EventBus and
 * finishes; onDestroy unregisters only if still registered.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentTracker
import app.api.ServerApi
import app.callback.ConstantClickListener
import app.callback.CallbackDispatcher
import app.callback.RechargeClickListener2
import app.callback.RechargeOrderCallback
import app.callback.SpecialRechargeCallback
import app.chat.util.SharedPrefsWriter
import app.dialog2.PayChannelDialog
import org.greenrobot.eventbus.EventBus
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.FontUtils
import app.util2.StringUtils
import app.util2.ToastUtil
import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import listener.RechargeItemClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.CommonAppContext
import com.galnovo.common.event.AskRechargeQuitEvent
import com.galnovo.common.event.ChatRechargeResultEvent
import com.galnovo.common.event.CoinChangeEvent
import com.galnovo.common.event.FreeTrialRechargeResultEvent
import com.galnovo.common.event.MatchChargeEvent
import com.galnovo.common.event.MatchDeepChatRechargeResultEvent
import com.galnovo.common.event.RechargeResultEvent
import com.galnovo.common.event.WebPayResultEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.bean.CoinSkuBean
import com.galnovo.main.bean.PayItem
import com.galnovo.main.bean.Rule
import com.galnovo.main.bean.UnFinishPayOrderBean
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback
import image.glide.ImageLoader2
import analytics.AnalyticsBundles
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import config.RemoteConfig

@Route(path = "/main/RechargeDialogActivity")
class RechargeDialogActivity : RechargeBaseActivity() {
    /**
     * Assigned in initContent; refreshRules and loadCoinSku depend on it being set first.
     */
    lateinit var adapter: DelegateAdapter<Rule>
    /**
     * Last coin balance written to the header; loadCoinSku compares each fresh balance against it,
     * so the preference write and CoinChangeEvent happen only on a change, e.g. null then "120"
     * fires once and a second "120" does nothing.
     */
    var coinCount: String? = null
    /**
     * Rows handed to the adapter; replaced by the cached list in initContent and by coinSku.rules
     * in loadCoinSku, so it can be the very list object that coinSku holds.
     */
    var rules: ArrayList<Rule> = ArrayList<Rule>()
    /**
     * Last parsed getSkuList response; null until the first successful reply.
     */
    var coinSku: CoinSkuBean? = null
    /**
     * First rule marked "Hot"; the continue button takes its items, and startPay refuses to run
     * while it is null.
     */
    var hotRule: Rule? = null
    /**
     * PayItem the next order is created for; set by the Hot search in loadCoinSku, by the continue
     * button, or by PayChannelSelectHandler.
     */
    var selectedPayItem: PayItem? = null
    /**
     * -1 means no rule is marked "Hot". The row at this index is drawn selected, and
     * refreshRules resets it to -1 when the list shrinks below it.
     */
    var hotIndex = -1
    /**
     * Own order ids keyed by SKU; handlePurchase and onConsumeResponse look up a purchase's first
     * SKU here when the purchase carries no account identifier.
     */
    val orderIdMap: HashMap<String, String> = HashMap(8)
    /**
     * Remote config flag; when 0 and the server reports a running timer, loadCoinSku drops the
     * first rule.
     */
    var newUserPackage = 0
    /**
     * Server-notification resends for the current consumption; onConsumeResponse resets it to 0
     * and notifyServerPay resends only while it is below 3.
     */
    var retryCount = 0
    /**
     * Set once a purchase is consumed or found already acknowledged; it is never set back to false
     * in this class.
     */
    var rechargeSuccess = false
    /**
     * Read-only view of rechargeSuccess used for every result event posted by exitWithResult.
     */
    val purchaseSucceeded get() = rechargeSuccess
    /**
     * The "from" extra; "recharge" enables the special-offer request and the offer screen on exit,
     * and "call_free_trial" adds FreeTrialRechargeResultEvent on exit.
     */
    var fromPage: String? = null
    /**
     * Read only by exitWithResult; while false no offer screen is opened.
     */
    var specialOfferEnabled = false
    /**
     * From the "auto_close_when_success" extra; when true, a confirmed server payment or a
     * successful web pay closes the dialog instead of reloading.
     */
    var autoCloseOnSuccess = false


    override fun initContent() {
        super.initContent()
        // Registered before any request starts so AskRechargeQuitEvent and WebPayResultEvent can
        // reach this screen; exitWithResult and onDestroy undo it.
        EventBus.getDefault().register(this)
        val linearLayoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = linearLayoutManager
        adapter =
            object : DelegateAdapter<Rule>(this, LayoutRes.item_recharge) {
                override fun onViewHolderCreated(holder: CommonViewHolder, itemView: View?) {
                    // Fonts are applied once per created holder rather than on every bind.
                    FontUtils.applyFont(holder.getView(ViewIds.tv_coin_num) as TextView)
                    FontUtils.applyFont(holder.getView(ViewIds.tv_coin_price) as TextView)
                    FontUtils.applyFont(holder.getView(ViewIds.tv_welfare) as TextView)
                    FontUtils.applyFont(holder.getView(ViewIds.tv_coin_discounts) as TextView)
                }

                override fun convert(holder: CommonViewHolder, rule: Rule, position: Int) {
                    holder.setImageUrl(ViewIds.iv_coin, rule.icon)
                    holder.setText(ViewIds.tv_coin_num, rule.coin.toString())
                    val current = rule.current
                    val priceText: String
                    // USD prices show the raw money value, e.g. prefix "USD" and money 4.99 give
                    // "USD 4.99"; any other prefix passes money through StringUtils.formatDecimal
                    // first.
                    if (current?.pay_prefix == "USD") {
                        priceText = StringBuilder()
                            .append(rule.current!!.pay_prefix)
                            .append(" ")
                            .append(rule.current!!.money)
                            .toString()
                    } else {
                        priceText = StringBuilder()
                            .append(rule.current?.pay_prefix)
                            .append(" ")
                            .append(
                                StringUtils.formatDecimal(
                                    rule.current?.money.toString()
                                )
                            )
                            .toString()
                    }
                    holder.setText(ViewIds.tv_coin_price, priceText)
                    // Each badge is shown only when its text is non-empty, and a null current
                    // hides all of them; text_2 drives both the discount label and its bottom
                    // image.
                    holder.setVisible(ViewIds.tv_welfare, current?.text_3?.isNotEmpty() == true)
                    holder.setVisible(ViewIds.tv_welfare2, current?.text_4?.isNotEmpty() == true)
                    holder.setVisible(ViewIds.tv_describe, current?.text_1?.isNotEmpty() == true)
                    holder.setVisible(ViewIds.tv_coin_discounts, current?.text_2?.isNotEmpty() == true)
                    holder.setVisible(ViewIds.iv_coin_discounts_bottom, current?.text_2?.isNotEmpty() == true)
                    holder.setText(ViewIds.tv_welfare, current?.text_3)
                    holder.setText(ViewIds.tv_welfare2, current?.text_4)
                    holder.setText(ViewIds.tv_describe, current?.text_1)
                    holder.setText(ViewIds.tv_coin_discounts, current?.text_2)
                    // Only the row at hotIndex is drawn selected; with hotIndex -1 no row is.
                    holder.setSelected(ViewIds.item_root, position == hotIndex)
                }

                override fun getItemCount(): Int {
                    return super.getItemCount()
                }
            }
        adapter.onItemClickListener = RechargeItemClickListener(this)
        recyclerView.adapter = adapter
        val global = UserSession.globalConfig
        // The banner stays hidden unless the global config exists and its is_show equals 1.
        global?.let {
            if (it.is_show == 1) {
                findViewById<ImageView>(ViewIds.ivBanner).visibility = View.VISIBLE
                ImageLoader2.loadUrl(this, it.message_img, findViewById(ViewIds.ivBanner))
                findViewById<ImageView>(ViewIds.ivBanner)
                    .setOnClickListener(ConstantClickListener.RECHARGE)
            }
        }
        // The close icon and the surrounding view share RechargeClickListener2, told apart by 0
        // and 1.
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener(RechargeClickListener2(this, 0))
        findViewById<View>(ViewIds.view).setOnClickListener(RechargeClickListener2(this, 1))
        val proceedButton = findViewById<Button>(ViewIds.btnContinue)
        proceedButton.setOnClickListener(
            object : DebouncedClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // VIP users skip payment entirely; the button only closes with the current
                    // result.
                    val sessionIvp = UserSession.instance().isVip
                    if (!sessionIvp) {
                        // With several pay channels the user chooses in PayChannelDialog, which
                        // calls back through PayChannelSelectHandler; with exactly one it pays at
                        // once; with no items or no hotRule nothing starts, though the click is
                        // still reported.
                        hotRule?.items?.let { items ->
                            if (items.size > 1) {
                                val dialog = PayChannelDialog()

                                // bundle참에 데이터전송
                                val bundle = Bundle()
                                bundle.putParcelable("rule_bean", hotRule) // 전송할 데이터 추가

                                // DialogFragment에 인자 설정
                                dialog.arguments = bundle

                                dialog.setListener(PayChannelSelectHandler(this@RechargeDialogActivity))
                                dialog.show(supportFragmentManager, "PayChannelDialogFragment")
                            } else if (items.size == 1) {
                                selectedPayItem = items[0]
                                startPay(this@RechargeDialogActivity)
                            }
                        }
                        CommentTracker.report("01010150101", 19)
                    } else {
                        exitWithResult()
                    }
                }
            })
        val userBean = UserSession.instance().userBean()
        // Header balance starts from the session's user bean, or DEFAULT_VALUE 0 when there is
        // none, until loadCoinSku replaces it.
        findViewById<TextView>(ViewIds.tv_coin_numbers)
            .let { it.also { FontUtils.applyFont(it) } }
            .let {
                it.text =
                    if (null == userBean) Companion.DEFAULT_VALUE.toString() else userBean.coin
            }
        val t = intent.getStringExtra("firebase_type")
        // The Firebase popup event is logged only when a non-empty "firebase_type" extra was
        // passed.
        if (t != null && t.isNotEmpty()) {
            val bundle = AnalyticsBundles.create("method", t)
            FirebaseAnalytics.getInstance(CommonAppContext.instance)
                .logEvent("fire_popup_coin_purchase", bundle)
        }
        fromPage = intent.getStringExtra("from")
        // The special-offer request is made only when opened from "recharge" and the remote flag
        // equals 1; SpecialRechargeCallback receives the reply.
        if ("recharge" == fromPage && RemoteConfig.getInstance().getLong("enable_popup_special_offer_after_close_normal")
                .toInt() == 1
        ) {
            CommonHttpUtil.getEnjoySpecial(SpecialRechargeCallback(this@RechargeDialogActivity))
        }
        autoCloseOnSuccess = intent.getBooleanExtra("auto_close_when_success", false)
        // Read once here, so a remote config change only takes effect on a later opening.
        newUserPackage = RemoteConfig.getInstance().getLong("enable_new_user_package").toInt()
        RemoteConfig.getInstance().getLong("enable_payment_retain_popup")
        RemoteConfig.getInstance().getLong("fire_is_promotion")
        EventTracker.recordEvent(
            UserBehaviorEvent(
                "01010150000", intent.getStringExtra("pre_page_type"), "", 22
            )
        )
        // Cached rows, written by loadCoinSku, let the list show before the network reply; an
        // empty or missing value leaves the list empty.
        val preferences = AppPrefs.get().prefs
        val s = preferences.getString("coinsPayProductList", "") ?: ""
        if (s.length > 0) {
            rules = ArrayList(JSON.parseArray(s, Rule::class.java))
            // The labelled run lets the lambda stop at the first "Hot" rule; unlike loadCoinSku
            // this path does not set selectedPayItem.
            run breaking@{
                rules.forEachIndexed { index, rule ->
                    if ("Hot" == rule.current?.text_1) {
                        hotIndex = index
                        hotRule = rule
                        return@breaking
                    }
                }
            }
            adapter.setItems(rules)
        }
    }

    override fun getSkyType(): String = "coins"
    override fun getLayoutId(): Int = LayoutRes.activity_recharge_dialog
    override fun canSwipeBack(): Boolean = false

    /**
     * Fetched again once billing connects, in addition to every onResume.
     */
    override fun onBillingConnected() {
        loadCoinSku()
    }

    override fun handlePurchase(purchase: Purchase) {
        // Purchases whose purchaseState is not 1 are ignored.
        if (purchase.purchaseState == 1) {
            // Unacknowledged purchases are consumed first; success is only declared later by
            // onConsumeResponse once consumption finishes.
            if (!purchase.isAcknowledged) {
                val ownOrderIdJSon = purchase.accountIdentifiers
                // Own order id comes from the purchase's account identifier, else from orderIdMap
                // by first SKU; it may still be null and is saved as is, keyed by purchase token.
                var ownOrderId = ownOrderIdJSon?.obfuscatedAccountId as String?
                if (TextUtils.isEmpty(ownOrderId)) {
                    ownOrderId = orderIdMap[purchase.skus[0]]
                }
                AppPrefs.get().saveOrderId(purchase.purchaseToken, ownOrderId)
                // The elvis aborts with an exception rather than building consume params without a
                // token.
                val token = purchase.purchaseToken
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val consumeParams =
                    ConsumeParams.newBuilder().setPurchaseToken(token).build()
                // Consumption completes asynchronously through CallbackDispatcher, given this
                // purchase and activity; if billingClient is null the call is skipped.
                billingClient?.consumeAsync(
                    consumeParams,
                    CallbackDispatcher(purchase, this@RechargeDialogActivity))
            } else {
                // Already acknowledged purchases are neither consumed nor sent to the server here;
                // they are only logged and counted as success.
                EventTracker.recordEvent(
                    CallEvent(
                        "01010000000",
                        "coins",
                        this.ownOrderId,
                        purchase.orderId,
                        UserSession.instance().userId(),
                        19
                    )
                )

                val hasOrderId = orderIdMap.containsKey(purchase.skus[0])
                // The event records the mapped id, an empty string for an empty mapping, or
                // "orderId is null" when the SKU was never mapped.
                if (hasOrderId) {
                    val mappedOrderId = orderIdMap[purchase.skus[0]]
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coins",
                            if (TextUtils.isEmpty(mappedOrderId)) "" else mappedOrderId,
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
                rechargeSuccess = true
                EventBus.getDefault().post(RechargeResultEvent(rechargeSuccess))
            }
        }
    }

    override fun onBackPressed() {
        // Back press goes through exitWithResult so listeners receive a result.
        exitWithResult()
    }

    fun exitWithResult() {
        // ChatRechargeResultEvent is posted before finish on every exit through this method.
        EventBus.getDefault().post(ChatRechargeResultEvent(purchaseSucceeded))
        // The offer screen opens only after an unsuccessful recharge that started from "recharge"
        // with the offer enabled.
        if (!purchaseSucceeded && "recharge" == fromPage && specialOfferEnabled) {
            val intent =
                Intent(this@RechargeDialogActivity, NovicePackDialogActivity::class.java)
            intent.putExtra("from", "special_offer")
            startActivity(intent)
        }
        finish()
        if ("call_free_trial" == fromPage) {
            EventBus.getDefault().post(FreeTrialRechargeResultEvent(purchaseSucceeded))
        }
        // Also carries this.errorDialogShown alongside the success flag.
        EventBus.getDefault().post(
            MatchDeepChatRechargeResultEvent(
                purchaseSucceeded,
                this.errorDialogShown
            )
        )
        // Unregistering here is why onDestroy checks isRegistered before unregistering.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // MatchChargeEvent is posted on every destruction, including exits through
        // onReceiveAskQuit that skip the result events.
        EventBus.getDefault().post(MatchChargeEvent())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAskQuit(event: AskRechargeQuitEvent) {
        // Finishes directly, so none of exitWithResult's result events are posted.
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWebPayResult(bean: WebPayResultEvent) {
        // The comparison ignores case, so "SUCCESS" also closes, but only when autoCloseOnSuccess
        // is set.
        if ("success".equals(bean.isSuccess, ignoreCase = true) && autoCloseOnSuccess) {
            exitWithResult()
        }
    }

    override fun onResume() {
        super.onResume()
        // Balance and prices are fetched again each time the dialog returns to the foreground.
        loadCoinSku()
    }

    /***
     * 获取商品价格和产品类型
     */
    fun loadCoinSku() {
        // Skips the request while finishing; the callback checks again because the reply can
        // arrive after finish.
        if (this.isFinishing) {
            return
        }

        ServerApi.getSkuList(object : NoArrayDataHttpCallback() {
            override fun onSuccess(code: Int, msg: String?, o: String?) {
                if (this@RechargeDialogActivity.isFinishing) return
                if (code == 0 && !TextUtils.isEmpty(o) && !this@RechargeDialogActivity.isFinishing) {
                    coinSku = JSON.parseObject(o, CoinSkuBean::class.java)
                    val coin = coinSku?.coin.toString()
                    if (coin != coinCount) {
                        coinCount = coin
                        findViewById<TextView>(ViewIds.tv_coin_numbers).text = coinCount
                        val localStorage = AppPrefs.get().prefs
                        val editor = localStorage.edit()
                        // The balance is stored under "coins" as well as shown, and
                        // CoinChangeEvent passes it to subscribers.
                        editor.putString("coins", coin)
                        editor.apply()
                        EventBus.getDefault().post(CoinChangeEvent(coinCount, true))
                    }
                    // A missing or empty rules list shows a toast and leaves the current rows
                    // untouched.
                    if (coinSku != null && coinSku!!.rules != null && coinSku!!.rules!!.isNotEmpty()) {
                        // rules now refers to coinSku's own list, so the removal below changes
                        // coinSku.rules too.
                        rules = coinSku?.rules ?: return
                        if (rules.isNotEmpty()) {
                            // Example: rules [A, B, C] with timer_left_seconds 120 and
                            // newUserPackage 0 become [B, C]; with a timer of 0 or null, or
                            // newUserPackage 1, all three stay.
                            if (coinSku?.timer_left_seconds != null && coinSku!!.timer_left_seconds!! > 0
                                && newUserPackage == 0
                            ) {
                                rules.removeAt(0)
                            }
                            // The trimmed list is what gets cached, so initContent's next read
                            // matches what was shown.
                            val skuJson = JSON.toJSONString(rules)
                            SharedPrefsWriter.writeString(AppPrefs.get().prefs, "coinsPayProductList", skuJson)
                            run breaking@{
                                rules.forEachIndexed { index, rule ->
                                    if ("Hot" == rule.current?.text_1) {
                                        hotIndex = index
                                        hotRule = rule
                                        // Unlike the cached path, the fresh Hot rule also sets
                                        // selectedPayItem to its current item.
                                        selectedPayItem = rule.current
                                        return@breaking
                                    }
                                }
                            }
                            adapter.setItems(rules)
                        }
                    } else {
                        ToastUtil.show(StringIds.auth_tip_48)
                    }
                }
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * RecyclerView.Adapter刷新
     */
    fun refreshRules() {
        // After notifying, hotIndex and hotRule are cleared when the index points past the end,
        // e.g. hotIndex 3 with two rules becomes -1.
        adapter.notifyDataSetChanged()
        if (hotIndex >= rules.size) {
            hotIndex = -1
            hotRule = null
        }
        dismissProgressDialog()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        fun startPay(activity: RechargeDialogActivity) {
            // Both hotRule and selectedPayItem must be set; otherwise only a toast is shown and no
            // order is made.
            if (activity.hotRule == null || activity.selectedPayItem == null) {
                ToastUtil.show(StringIds.auth_tip_49)
                return
            }
            activity.showProgressDialog()
            // The order uses the item's id and its payment id, and RechargeOrderCallback receives
            // the reply with this activity.
            ServerApi.createOrder(
                activity.selectedPayItem?.id.toString(),
                activity.selectedPayItem?.payment?.id,
                RechargeOrderCallback(activity)
            )
        }

        fun onConsumeResponse(purchase: Purchase, activity: RechargeDialogActivity, billingResult: BillingResult, purchaseToken: String) {
            // Response code 0 is BillingResponseCode.OK; any other code is logged and the purchase
            // is neither marked successful nor reported to the server.
            if (billingResult.responseCode != 0) {
                EventTracker.recordEvent(
                    ChatEvent(
                        "01010000000",
                        "coins",
                        activity.ownOrderId,
                        purchase.orderId,
                        UserSession.instance().userId(),
                        billingResult.responseCode.toString(),
                        20
                    )
                )
                return
            }

            val ownOrderIdJSon = purchase.accountIdentifiers
            // Same fallback as handlePurchase, ending in an empty string so tradeId is never null.
            var ownOrderId = ownOrderIdJSon?.obfuscatedAccountId as String?
            if (TextUtils.isEmpty(ownOrderId)) {
                ownOrderId = activity.orderIdMap[purchase.skus[0]]
            }
            if (TextUtils.isEmpty(ownOrderId)) {
                ownOrderId = ""
            }
            // Resetting before the first notification gives each consumption its own three
            // resends.
            activity.retryCount = 0
            EventTracker.recordEvent(ActivityEvent("01010000000", "coins", ownOrderId, "GOOGLEPLAY", 8))
            EventTracker.recordEvent(
                CallEvent(
                    "01010000000",
                    "coins",
                    activity.ownOrderId,
                    purchase.orderId,
                    UserSession.instance().userId(),
                    20
                )
            )
            activity.rechargeSuccess = true
            EventBus.getDefault().post(RechargeResultEvent(activity.rechargeSuccess))
            // This path always reports type 1.
            retryNotifyPay(
                activity,
                purchase.packageName,
                purchase.skus[0],
                purchase.purchaseToken,
                purchase.orderId,
                ownOrderId ?: "",
                1
            )
        }

        /**
         * Forwards to the activity's private notifyServerPay; onConsumeResponse and each failed
         * reply both go through here.
         */
        private fun retryNotifyPay(activity: RechargeDialogActivity,
            packageName: String,
            sku: String,
            purchaseToken: String,
            orderId: String,
            tradeId: String,
            type: Int
        ) {
            activity.notifyServerPay(packageName, sku, purchaseToken, orderId, tradeId, type)
        }
    }

    private fun notifyServerPay(
        packageName: String,
        sku: String,
        purchaseToken: String,
        orderId: String,
        tradeId: String,
        type: Int
    ) {
        // The order is recorded as unfinished before the request and removed only when the server
        // returns code 0, so failed or dropped notifications stay recorded.
        val order: UnFinishPayOrderBean = UnFinishPayOrderBean(
            packageName, sku, purchaseToken, orderId, tradeId,
            type
        )
        addUnfinishedOrder(order)
        ServerApi.finishGooglePay(packageName,
            sku,
            purchaseToken,
            orderId,
            tradeId,
            type,
            object : NotifityGooglePayDataHttpCallback() {
                override fun onSuccess(code: Int, message: String?, data: String?) {
                    // Replies arriving after finish are dropped entirely, including the
                    // unfinished-order removal.
                    if (this@RechargeDialogActivity.isFinishing) {
                        return
                    }
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coinDialog", this@RechargeDialogActivity.ownOrderId, code.toString(),
                            UserSession.instance().userId(), 5
                        )
                    )
                    if (code == 0) {
                        removeUnfinishedOrder(order)
                        EventTracker.recordEvent(
                            ActivityEvent(
                                "01010000000",
                                "coinDialog", this@RechargeDialogActivity.ownOrderId, UserSession.instance().userId(), 4
                            )
                        )
                        // The Firebase PaymentSuccess event carries the trade id and the user id,
                        // which is also set as the analytics user.
                        val bundle = Bundle()
                        bundle.putString("spm", "01010000000")
                        bundle.putString("trade_id", tradeId)
                        bundle.putString("uid", UserSession.instance().userBean()!!.id)
                        val firebaseAnalytics =
                            FirebaseAnalytics.getInstance(this@RechargeDialogActivity.mContext)
                        firebaseAnalytics.setUserId(UserSession.instance().userBean()!!.id)
                        firebaseAnalytics.logEvent("PaymentSuccess", bundle)
                        if (this@RechargeDialogActivity.isFinishing) return
                        // After a confirmed payment the dialog either closes or reloads SKUs so
                        // the new balance appears.
                        if (autoCloseOnSuccess) {
                            exitWithResult()
                        } else {
                            loadCoinSku()
                        }
                    } else {
                        // Example: a first failure with retryCount 0 makes it 1 and resends;
                        // failures at 1 and 2 resend again, and a failure at 3 stops, so one
                        // consumption makes at most four requests. The message toast appears on
                        // every failure.
                        ToastUtil.showMessage(message)
                        if (retryCount < 3) {
                            EventTracker.recordEvent(
                                UserBehaviorEvent(
                                    "01010000000", "coinDialog", this@RechargeDialogActivity.ownOrderId,
                                    orderId,
                                    UserSession.instance().userId(), code.toString(), retryCount.toString()
                                )
                            )
                            retryCount++
                            retryNotifyPay(
                                this@RechargeDialogActivity, packageName, sku, purchaseToken, orderId, tradeId, type
                            )
                        }
                    }
                }
            })
    }

    override fun shouldSkipSystemInsets(): Boolean = true
}
