/*
 * Shows the coin recharge screen: it loads coin packages from the server, lets the user pick a
 * package and a payment channel, creates an order, and completes Google Play purchases by
 * consuming them and reporting them to the server. Packages flow from fetchCoinSkuList into rules
 * and the adapter. A row tap or the confirm button fills selectedRule and selectedItem, which
 * payWithSelectedItem turns into a ServerApi.createOrder call. Completed purchases arrive in
 * handlePurchase and are consumed; handleConsumeResponse passes a successful consume to
 * notifyGooglePay, which retries a failing server report up to three times. The flags
 * rechargeSucceeded and chatRechargeSucceeded are shared by every exit path, and each exit posts
 * them as EventBus results.
 */
package com.galnovo.main.activity

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.event.ChatRechargeResultEvent
import com.galnovo.common.event.CoinChangeEvent
import com.galnovo.common.event.RechargeResultEvent
import com.galnovo.common.event.RestoreMatchChargeStateEvent
import com.galnovo.common.event.WebPayResultEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.R
import com.galnovo.main.bean.CoinSkuBean
import com.galnovo.main.bean.PayItem
import com.galnovo.main.bean.Rule
import com.galnovo.main.bean.UnFinishPayOrderBean
import com.galnovo.main.http.NotifityGooglePayDataHttpCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import com.galnovo.common.recycleview.MultiItemTypeAdapter

import app.api.ServerApi
import app.callback.MultiActionListener
import app.callback.PaymentOrderCallback
import app.callback.RechargeCountdownTimer
import app.dialog2.PayChannelDialog
import app.event2.ActivityEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.FontUtils
import app.util2.StringUtils
import app.util2.ToastUtil

import config.RemoteConfig

/**
 * Reached through the router path shown. The intent may carry pageName, used for tracking, and
 * successClose, which closes the screen once the server accepts a payment.
 */
@Route(path = "/main/CoinChargeActivity")
class RechargeActivity : RechargeBaseActivity() {

    /**
     * Assigned in initContent, so anything that uses it must run after that.
     */
    lateinit var adapter: DelegateAdapter<Rule>
    /**
     * Balance text currently on screen. It is seeded from preferences and replaced only when the
     * server reports a different value.
     */
    private var coinCount: String? = null
    /**
     * Backing list for the adapter; each successful server load replaces it wholesale.
     */
    var rules: ArrayList<Rule> = ArrayList()
    private var coinSku: CoinSkuBean? = null
    /**
     * The package the confirm button pays for. Both it and selectedItem must be set, or
     * payWithSelectedItem only shows a toast.
     */
    var selectedRule: Rule? = null
    /**
     * Starts as the package's current item and is replaced when a channel is chosen in
     * PayChannelDialog or the package has a single item.
     */
    var selectedItem: PayItem? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read from remote config. Only the value 1 shows the countdown; any other value drops the
     * first package while a timer is running.
     */
    private var newUserPackageFlag: Int = 0

    /**
     * Counts failed server reports. Each successful consume resets it to 0, so every purchase gets
     * its own retry budget.
     */
    private var retryCount = 0
    /**
     * Set as soon as a purchase is consumed or found already acknowledged, before the server
     * confirms it.
     */
    private var rechargeSucceeded = false
    /**
     * Set only after the server accepts the purchase report.
     */
    private var chatRechargeSucceeded = false
    /**
     * Created lazily and shared by list loading and purchase reporting, so at most one loading
     * dialog exists.
     */
    private var loadingDialog: Dialog? = null


    /**
     * Copied from the successClose extra. It decides whether a confirmed payment closes the screen
     * or reloads the list.
     */
    private var closeOnSuccess = false

    /**
     * Index of the first package marked Hot; -1 means no row is highlighted.
     */
    var hotRuleIndex = -1
    /**
     * Maps a product SKU to this app's order id. It is the fallback when a purchase carries no
     * account identifier.
     */
    val orderIdMap = HashMap<String, String>(8)


    companion object {
        const val DEFAULT_VALUE = 0


        // Takes the result of consuming a purchase. Any code other than 0, the billing library's
        // OK, is only tracked and the success flags are left unchanged. On OK it resolves this
        // app's order id, resets the retry count, marks the recharge successful, posts
        // RechargeResultEvent(true) and reports the purchase to the server.
        @JvmStatic
        fun handleConsumeResponse(purchase: Purchase, activity: RechargeActivity, billingResult: BillingResult, purchaseToken: String) {
            "onConsumeResponse code = ${billingResult.responseCode}"
            if (billingResult.responseCode != DEFAULT_VALUE) {
                EventTracker.recordEvent(
                    ChatEvent(
                        "01010000000", "coins", activity.ownOrderId, purchase.orderId,
                        UserSession.getInstance().userId, billingResult.responseCode.toString(), 20
                    )
                )

            } else {
                val accountId = purchase.accountIdentifiers?.obfuscatedAccountId

                // Prefers the account identifier attached to the purchase. If it is empty, it
                // falls back to the id stored for the first SKU, which may be null.
                val orderId = if (TextUtils.isEmpty(accountId)) activity.orderIdMap[purchase.skus[0]] else accountId

                "get ownOrderId from map = $orderId"

                // A null or empty id becomes an empty string, so the tracking event and the server
                // call never get null.
                val resultOrderId = if (TextUtils.isEmpty(orderId)) "" else orderId.orEmpty()
                activity.let {
                    it.retryCount = 0
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000", "coins", resultOrderId, "GOOGLEPLAY", 8
                        )
                    )
                    EventTracker.recordEvent(
                        CallEvent(
                            "01010000000", "coins", it.ownOrderId, purchase.orderId,
                            UserSession.getInstance().userId, 20
                        )
                    )

                    // Success is flagged here, before notifyGooglePay hears back from the server.
                    it.rechargeSucceeded = true
                    EventBus.getDefault().post(RechargeResultEvent(it.rechargeSucceeded))

                    // The final argument is always 1 on this path.
                    it.notifyGooglePay(
                        purchase.packageName,
                        purchase.skus[0],
                        purchase.purchaseToken,
                        purchase.orderId,
                        resultOrderId,
                        1
                    )
                }
            }
        }

        // Checks that both a package and an item are selected, shows the progress dialog and logs
        // price, item id, currency and payment name to Firebase Analytics. It then asks the server
        // to create an order for the item and its payment channel, with PaymentOrderCallback
        // receiving the result.
        private fun payWithSelectedItem(activity: RechargeActivity) {
            if (activity.selectedRule != null && activity.selectedItem != null) {
                activity.showProgressDialog()

                val bundle = Bundle()
                bundle.putString("price", activity.selectedItem?.money.toString())
                bundle.putString("item_id", activity.selectedItem?.id.toString())
                bundle.putString("currency", activity.selectedItem?.pay_prefix)
                bundle.putString("payment_type", activity.selectedItem?.payment?.name)
                FirebaseAnalytics.getInstance(activity).logEvent("fire_paylist4coin_pay", bundle)

                ServerApi.createOrder(
                    activity.selectedItem?.id.toString(),
                    activity.selectedItem?.payment?.id,
                    PaymentOrderCallback(activity)
                )
            } else {
                ToastUtil.showToast(R.string.auth_tip_49)
            }
        }
    }


    /**
     * Builds the screen. It registers for EventBus, sets up the list and its adapter, wires the
     * back and confirm buttons, and shows the cached balance until the server list arrives.
     */
    override fun initContent() {
        super.initContent()
        // Balanced by the unregister in onDestroy; without it the WebPayResultEvent subscriber
        // would never fire.
        EventBus.getDefault().register(this)
        FontUtils.setBold(findViewById<TextView>(R.id.tvCoinNum))
        FontUtils.setBold(findViewById<TextView>(R.id.tvCountdown))

        EventTracker.recordEvent(
            UserBehaviorEvent(
                "01010150000", intent.getStringExtra("pageName"),
                "", 22
            )
        )

        closeOnSuccess = intent.getBooleanExtra("successClose", false)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            setLayoutManager(layoutManager)
            // Nested scrolling is off so the list moves with the enclosing NestedScrollView
            // instead of scrolling on its own.
            setNestedScrollingEnabled(false)
        }
        adapter = object : DelegateAdapter<Rule>(this, R.layout.item_recharge) {
            override fun convert(holder: CommonViewHolder, item: Rule, position: Int) {
                holder.setImageUrl(R.id.iv_coin, item.icon)
                holder.setText2(R.id.tv_coin_num, item.coin.toString())
                val current = item.current

                holder.setText2(
                    R.id.tv_coin_price, if (current?.pay_prefix == "USD") buildString {
                        append(item.current.pay_prefix)
                        append(" ")
                        append(item.current.money)
                    } else {
                        buildString {
                            append(current?.pay_prefix)
                            append(" ")
                            append(StringUtils.formatAmount(current?.money.toString()))
                        }
                    }
                )

                // Each label is visible only when its text is non-empty. text_2 controls both the
                // discount label and its bottom image.
                holder.setVisible(R.id.tv_welfare, (current?.text_3?.length ?: 0) > 0)
                holder.setVisible(R.id.tv_welfare2, (current?.text_4?.length ?: 0) > 0)
                holder.setVisible(R.id.tv_describe, (current?.text_1?.length ?: 0) > 0)
                holder.setVisible(R.id.tv_coin_discounts, (current?.text_2?.length ?: 0) > 0)
                holder.setVisible(R.id.iv_coin_discounts_bottom, (current?.text_2?.length ?: 0) > 0)

                holder.setText2(R.id.tv_welfare, current?.text_3)
                holder.setText2(R.id.tv_welfare2, current?.text_4)
                holder.setText2(R.id.tv_describe, current?.text_1)
                holder.setText2(R.id.tv_coin_discounts, current?.text_2)

                // The highlight follows hotRuleIndex, not the package the user tapped.
                holder.setSelected2(R.id.item_root, position == hotRuleIndex)
            }

            // Sets the bold font once per created view holder rather than on every bind.
            override fun onViewHolderCreated(holder: CommonViewHolder, view: View?) {
                FontUtils.setBold(holder.getView(R.id.tv_coin_num) as TextView)
                FontUtils.setBold(holder.getView(R.id.tv_coin_price) as TextView)
                FontUtils.setBold(holder.getView(R.id.tv_welfare) as TextView)
                FontUtils.setBold(holder.getView(R.id.tv_coin_discounts) as TextView)
            }
        }.apply {
            // A tap makes the tapped package the selection and its current item the payment item.
            // A position outside rules changes nothing. The whole list is then redrawn.
            onItemClickListener = MultiItemTypeAdapter.OnItemClickListener { _, _, position ->

                rules.forEachIndexed { index, rule ->
                    if (index == position) {
                        selectedRule = rule
                        selectedItem = rule.current
                    }
                }
                notifyDataSetChanged()
            }
        }

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            setAdapter(this@RechargeActivity.adapter)
        }

        // Any scroll of the page dismisses the progress dialog.
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                dismissProgressDialog()
            }
        )

        newUserPackageFlag =
            RemoteConfig.getInstance().getLong("enable_new_user_package").toInt()
        // Both back buttons close the screen and post the two result flags, the same as
        // onBackPressed.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
            EventBus.getDefault().post(RechargeResultEvent(rechargeSucceeded))
            EventBus.getDefault().post(ChatRechargeResultEvent(chatRechargeSucceeded))
        }
        findViewById<ImageView>(R.id.ivBackBar).setOnClickListener {
            finish()
            EventBus.getDefault().post(RechargeResultEvent(rechargeSucceeded))
            EventBus.getDefault().post(ChatRechargeResultEvent(chatRechargeSucceeded))
        }
        // Debounced so a quick double tap cannot start two payments.
        findViewById<Button>(R.id.btnConfirm).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(p0: View?) {
                // With several payment items the user picks one in PayChannelDialog, which gets
                // the package under rule_bean. With exactly one item the payment starts directly.
                // With no selected package, or null or empty items, nothing happens.
                selectedRule?.items?.let { items ->
                    if (items.size > 1) {
                        // 弹出支付通道选择弹窗
                        val dialog = PayChannelDialog()
                             val bundle = Bundle()
                             bundle.putParcelable("rule_bean", selectedRule)
                             dialog.arguments = bundle
                        dialog.setListener(object : PayChannelDialog.PayItemListener {
                            override fun onPayItemSelected(item: PayItem) {
                                selectedItem = item
                                payWithSelectedItem(this@RechargeActivity)
                            }
                        })
                        dialog.show(
                            supportFragmentManager,
                            "PayChannelDialogFragment"
                        )
                    } else if (items.size == 1) {
                        // 直接使用第一个支付选项
                        selectedItem = items[0]
                        payWithSelectedItem(this@RechargeActivity)
                    }
                }
            }
        })
        // Shows the cached balance, or 0 when the stored text is empty.
        val coins = AppPrefs.getInstance().prefs.getString("coins", "")
        coinCount = coins
        findViewById<TextView>(R.id.tvCoinNum).text =
            if (coins!!.length > 0) {
                coinCount
            } else {
                "0"
            }
    }


    override fun getSkyType() = "coins"
    override fun getLayoutId(): Int = R.layout.activity_recharge

    override fun isStatusBarWhite(): Boolean = true

    /**
     * Loads packages once billing is connected. onResume also loads them, so the list may be
     * fetched more than once on opening.
     */
    override fun onBillingConnected() {
        fetchCoinSkuList()
    }

    override fun shouldSkipSystemInsets(): Boolean = true

    /**
     * Posts the same two result events as the on-screen back buttons.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        EventBus.getDefault().post(RechargeResultEvent(rechargeSucceeded))
        EventBus.getDefault().post(ChatRechargeResultEvent(chatRechargeSucceeded))
    }


    /**
     * Cancels pending requests by their tags, tells listeners to restore their charge state, and
     * stops receiving events. It also releases the loading dialog and stops the countdown.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonHttpUtil.cancel("GetPayPalOrder")
        CommonHttpUtil.cancel("CreateCashFreeOrder")
        CommonHttpUtil.cancel("getGooglePlayOrder")
        CommonHttpUtil.cancel("getSkuList")
        EventBus.getDefault().post(RestoreMatchChargeStateEvent())
        EventBus.getDefault().unregister(this)
        loadingDialog?.dismiss()
        loadingDialog = null
        countDownTimer?.cancel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWebPayResult(event: WebPayResultEvent) {
        // The comparison ignores case. A successful web payment closes the screen only when
        // successClose was set; otherwise the event is ignored.
        if ("success".equals(event.isSuccess, ignoreCase = true)) {
            if (closeOnSuccess) {
                finishWithRechargeResult()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        fetchCoinSkuList()
    }

    /**
     * Shows the loading dialog and requests the balance and packages. The repeated isFinishing
     * checks skip all UI work once the screen is closing.
     */
    fun fetchCoinSkuList() {
        if (isFinishing) return
        if (loadingDialog == null) {
            loadingDialog = DialogUitl.createLoadingDialog(this)
        }
        loadingDialog?.show()
        ServerApi.getSkuList(object : NoArrayDataHttpCallback() {
            override fun onSuccess(code: Int, msg: String?, data: String?) {
                if (isFinishing) return
                if (code == 0 && !TextUtils.isEmpty(data)) {
                    if(isFinishing) return
                    coinSku = (JSON.parseObject(data, CoinSkuBean::class.java))
                    // A missing balance becomes the text null. When the value differs from the one
                    // shown, for example 120 shown and 150 received, the text, the cached
                    // preference and a CoinChangeEvent are all updated. An unchanged balance
                    // touches none of them.
                    val coins = coinSku?.coin?.toString() ?: "null"
                    if (coins != coinCount) {
                        coinCount = coins
                        findViewById<TextView>(R.id.tvCoinNum).text = coinCount
                        val sharedPreferences = AppPrefs.getInstance().prefs
                        val editor = sharedPreferences.edit()
                        editor.putString("coins", coinCount)
                        editor.apply()
                        EventBus.getDefault().post(CoinChangeEvent(coinCount, true))
                    }
                    // A missing or empty package list shows a toast and leaves the current list
                    // and selection in place.
                    if (coinSku?.rules?.isEmpty() == false) {
                        rules = coinSku!!.rules!!

                        if (rules.isNotEmpty()) {
                            // 选中第一个标记为 "Hot" 的档位
                            for ((index, rule) in rules.withIndex()) {
                                if ("Hot" == rule.current?.text_1) {
                                    hotRuleIndex = index
                                    selectedRule = rule
                                    selectedItem = rule.current
                                    break
                                }

                            }

                            // A positive timer_left_seconds is turned into milliseconds, so 90
                            // becomes 90000. The old timer is cancelled first so two never run at
                            // once.
                            val leftSeconds = coinSku?.timer_left_seconds
                            if (leftSeconds != null && leftSeconds > 0) {
                                if (newUserPackageFlag == 1) {
                                    findViewById<TextView>(R.id.tvCountdown).setVisibility(View.VISIBLE)
                                    countDownTimer?.cancel()
                                    countDownTimer = RechargeCountdownTimer(this@RechargeActivity, leftSeconds * 1000L).start() // 启动倒计时
                                } else {
                                    // When the flag is not 1, the first package is removed, so
                                    // four packages from the server show as three.
                                    rules.removeAt(0)
                                }
                            } else {
                                // With no positive time left, the countdown is hidden and all
                                // packages are kept.
                                findViewById<TextView>(R.id.tvCountdown).setVisibility(View.GONE)
                            }
                            adapter.setItems(rules)
                        }

                    }else{
                        ToastUtil.showToast(R.string.auth_tip_48)
                    }
                }

            }

            // Dismisses the loading dialog whatever the outcome, unless the screen is closing.
            override fun onFinish() {
                super.onFinish()
                if (isFinishing) return
                loadingDialog?.dismiss()
            }
        })
    }

    /**
     * Redraws the list and clears a highlight that points past the end; for example, index 3 with
     * three packages becomes -1.
     */
    fun refreshRechargeList() {
        adapter.notifyDataSetChanged()
        if (hotRuleIndex >= rules.size) {
            hotRuleIndex = -1
        }
        dismissProgressDialog()
    }

    /**
     * 处理Google内购完成
     */
    override fun handlePurchase(purchase: Purchase) {
        // Only purchases in the billing library's PURCHASED state (1) are handled; pending and
        // unknown purchases are ignored here.
        if (purchase.purchaseState == 1) {
            if(!purchase.isAcknowledged){
                // For a purchase not yet acknowledged, this app's order id is saved under the
                // purchase token before consuming. That lets the id be found again after the
                // consume callback.
                val accountId = purchase.accountIdentifiers?.obfuscatedAccountId

                val orderId = if (TextUtils.isEmpty(accountId)) orderIdMap[purchase.skus[0]] else accountId

                AppPrefs.getInstance().saveOrderId(purchase.purchaseToken,orderId)

                val token = purchase.purchaseToken
                val acknowledgePurchaseParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(token)
                    .build()
                // Consuming also acknowledges the purchase. The result goes to
                // MultiActionListener. If billingClient is null, the consume is skipped.
                billingClient?.consumeAsync(acknowledgePurchaseParams, MultiActionListener(purchase, this@RechargeActivity))
            }else{
                // An already acknowledged purchase is only tracked and flagged as a success. It is
                // not consumed or reported to the server here.
                EventTracker.recordEvent(
                    CallEvent(
                        "01010000000", "coins", ownOrderId, purchase.orderId,
                        UserSession.getInstance().userId, 19
                    )
                )
                EventTracker.recordEvent(
                    if (orderIdMap.containsKey(purchase.skus[0])) {
                        val get = orderIdMap[purchase.skus[0]]
                        val orderId = if (TextUtils.isEmpty(get)) "" else get
                        ActivityEvent(
                            "01010000000", "coins", orderId, "GOOGLEPLAY", 8
                        )
                    } else {
                        ActivityEvent(
                            "01010000000", "coins", "orderId is null", "GOOGLEPLAY", 8
                        )
                    }
                )

                rechargeSucceeded = true
                EventBus.getDefault().post(RechargeResultEvent(rechargeSucceeded))

            }

        }
    }

    /**
     * 通知谷歌支付完成
     */
    private fun notifyGooglePay(
        packageName: String, productId: String, orderToken: String, orderNum: String,
        tradeId: String, gooSign: Int
    ) {
        // Reports a consumed purchase to the server while showing the loading dialog. It does
        // nothing once the screen is finishing, which also ends any retry chain.
        if (isFinishing) {
            return
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUitl.createLoadingDialog(this)
        }
        loadingDialog?.show()

        val unFinishPayOrderBean =
            UnFinishPayOrderBean(packageName, productId, orderToken, orderNum, tradeId, gooSign)
        // The order is recorded as unfinished before the request. It is removed only when the
        // server returns code 0, so a failed or interrupted report leaves it recorded.
        addUnfinishedOrder(unFinishPayOrderBean)

        ServerApi.finishGooglePay(
            packageName, productId, orderToken, orderNum, tradeId, gooSign,
            object : NotifityGooglePayDataHttpCallback() {
                // The dialog is dismissed after every response, including ones that lead to a
                // retry, and the retry shows it again.
                override fun onFinish() {
                    super.onFinish()
                    if (!isFinishing) {
                        loadingDialog?.dismiss()
                    }
                }

                override fun onSuccess(code: Int, msg: String?, data: String?) {
                    if (isFinishing) return
                    EventTracker.recordEvent(
                        ActivityEvent(
                            "01010000000",
                            "coins", ownOrderId, code.toString(),
                            UserSession.getInstance().userId, 5
                        )
                    )
                    // Code 0 is the only response treated as acceptance.
                    if (code == 0) {
                        removeUnfinishedOrder(unFinishPayOrderBean)
                        EventTracker.recordEvent(
                            ActivityEvent(
                                "01010000000", "coins", ownOrderId,
                                UserSession.getInstance().userId, 4
                            )
                        )
                        // Logs PaymentSuccess to Firebase with the trade id and the current user
                        // id, and sets that id as the analytics user.
                        val bundle = Bundle()
                        bundle.putString("spm", "01010000000")
                        bundle.putString("trade_id", tradeId)
                        bundle.putString("uid", UserSession.getInstance().currentUser.id)
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
                        firebaseAnalytics.setUserId(UserSession.getInstance().currentUser.id)
                        firebaseAnalytics.logEvent("PaymentSuccess", bundle)
                        // 充值成功
                        if (!isFinishing) {
                            chatRechargeSucceeded = true
                            // When successClose was set, the screen closes with both results.
                            // Otherwise the list is reloaded so the new balance appears.
                            if (closeOnSuccess) {
                                finishWithRechargeResult()
                            } else {
                                fetchCoinSkuList()
                            }
                        }
                    } else {
                        // Any other code shows the server message. It retries while retryCount is
                        // below 3: counts 0, 1 and 2 each send one more request, so a purchase is
                        // reported at most four times.
                        ToastUtil.showToast(msg)
                        if (retryCount < 3) {
                            EventTracker.recordEvent(
                                UserBehaviorEvent(
                                    "01010000000", "coins", ownOrderId,
                                    orderNum, UserSession.getInstance().userId,
                                    code.toString(), retryCount.toString()
                                )
                            )
                            retryCount++
                            notifyGooglePay(
                                packageName,
                                productId,
                                orderToken,
                                orderNum,
                                tradeId,
                                gooSign
                            )
                        }
                    }
                }
            })
    }

    /**
     * Posts the chat result first, then the recharge result, and then closes the screen.
     */
    fun finishWithRechargeResult() {
        EventBus.getDefault().post(ChatRechargeResultEvent(chatRechargeSucceeded))
        EventBus.getDefault().post(RechargeResultEvent(rechargeSucceeded))
        finish()
    }
}
