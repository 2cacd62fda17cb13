/*
 * Shows a grid of VIP products, lets the user pay for one through Google Play, and sends a user
 * who is already VIP on to VisitorsActivityV2. The grid is first filled from a list cached in
 * preferences. Each onResume then calls loadVipData, which replaces the list from the server and
 * also fetches the activity data that drives the free-coin section. refreshProducts makes the
 * first "Hot" product the selection, and updateFreeCoinSection matches that product by month to an
 * activity item whose total becomes rewardCoins. Confirm asks the server for an order;
 * handlePurchase reports a new purchase to the server, reloads VIP data with the reward flags, and
 * then acknowledges the purchase.
 */
package com.galnovo.main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerApi
import app.welsario.MultiCallback
import app.callback.ClickListener
import app.callback.ItemActionCallback
import app.callback.MultiPurposeCallback
import app.callback.MultiActionListener
import app.callback.VipOrderCallback3
import app.callback.VisitorsCallback
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.R
import com.galnovo.main.adapter.VipV2Adapter
import com.galnovo.main.bean.VipActivityInfo
import com.galnovo.main.bean.VipInfoBean
import com.galnovo.main.bean.VipPayProductBean
import com.galnovo.main.bean.VipPayWayBean
import app.dialog.SingleButtonDialog
import app.event2.ActivityEvent
import core.ChatHolder
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.chat.util.SharedPrefsWriter
import app.report.EventTracker
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.StringResolver
import app.util2.ToastUtil
import app.util2.TouchAreaHelper
import app.dialog2.VipRechargeRewardDialog
import java.util.HashMap
import java.util.Locale

class VisitorsV2VipRechargeActivity : RechargeBaseActivity() {

    /**
     * Parsed from the first element of the getMyGlobalVip reply; replaced on every successful
     * load.
     */
    var vipInfo: VipInfoBean? = null
    /**
     * Stays null until getVipActivityData succeeds; while it is null, the help icon does nothing
     * and updateFreeCoinSection returns early.
     */
    var activityInfo: VipActivityInfo? = null
    lateinit var adapter: VipV2Adapter
    /**
     * Always the first entry of vipInfo.paylist; its name is logged as the payment type on
     * confirm.
     */
    var payWay: VipPayWayBean? = null
    var selectedProduct: VipPayProductBean? = null
    var products = ArrayList<VipPayProductBean>()
    /**
     * -1 means no product is selected; refreshAdapter resets it to -1 when it no longer fits the
     * product list.
     */
    var selectedIndex = -1
    /**
     * Keyed by the value purchase.skus[0] returns. It supplies the order id when the purchase itself
     * carries none.
     */
    val productOrderIds = HashMap<String, String>(8)
    /**
     * The coin total of the activity item that matches the selected product's month, or "" when
     * that total is null; handlePurchase copies it for the reward dialog.
     */
    var rewardCoins = ""

    // --- 免费金币板块 UI ---
    lateinit var freeCoinGroup: Group
    lateinit var freeCoinTitle: TextView
    lateinit var freeCoinRules: TextView
    val avatarViews = ArrayList<ImageView>(8)


    override fun getSkyType() = "vip"

    override fun isStatusBarWhite(): Boolean = true

    override fun shouldSkipSystemInsets(): Boolean = true

    @SuppressLint("NotifyDataSetChanged")
    override fun initContent() {
        super.initContent()

        findViewById<View>(R.id.back_button).setOnClickListener(ClickListener(this))

        val freeCoinHelpIcon: View = findViewById(R.id.get_free_coin_question_button)
        // Enlarges the touch area of the small help icon by 20 so it is easier to tap.
        TouchAreaHelper.expandTouchArea(freeCoinHelpIcon, 20)
        freeCoinHelpIcon.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val intro: String? = activityInfo?.intro
                // Before the activity data arrives, or when it has no intro, a tap shows nothing.
                if (!TextUtils.isEmpty(intro)) {
                    SingleButtonDialog.newInstance(
                        StringResolver.getString(R.string.rules),
                        intro,
                        StringResolver.getString(R.string.go_it)
                    ).show(supportFragmentManager, "CommonSingleButtonDialog")
                }
            }
        })

        // RecyclerView setup with 3 columns grid
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        adapter = VipV2Adapter(this)
        adapter.listener = ItemActionCallback(this)
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false

        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this, MultiPurposeCallback.hostVerifyCallback)
            .addOnFailureListener(this, MultiCallback.KIND_11_)

        findViewById<View>(R.id.btnConfirm).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Both the analytics bundle and the order parameters read the product, so nothing
                // is sent without a selection.
                if (selectedProduct == null) {
                    ToastUtil.show(R.string.auth_tip_49)
                    return
                }
                showProgressDialog()
                val bundle = Bundle().apply {
                    putString("price", selectedProduct?.coinMoney)
                    putString("item_id", selectedProduct?.id)
                    putString("currency", selectedProduct?.payPrefix)
                    putString("payment_type", payWay?.name)
                }
                FirebaseAnalytics.getInstance(this@VisitorsV2VipRechargeActivity)
                    .logEvent("fire_paylist4coin_pay", bundle)
                // Every order from this screen is flagged as a subscription; the id and money come
                // from the selected product.
                val params = HashMap<String, String>(5).apply {
                    put("uid", UserSession.getInstance().getUid())
                    put("token", UserSession.getInstance().getToken())
                    put("vipid", selectedProduct!!.id)
                    put("money", selectedProduct!!.coinMoney)
                    put("is_subscription", "1")
                }
                CommonHttpUtil.getGooglePlayVipOrder(params, VipOrderCallback3(this@VisitorsV2VipRechargeActivity))
            }
        })

        // 免费金币板块 UI
        freeCoinGroup = findViewById(R.id.get_free_coin_group)
        freeCoinTitle = findViewById(R.id.get_free_coin_title)
        freeCoinRules = findViewById(R.id.get_free_coin_rules)
        avatarViews.apply {
            add(findViewById(R.id.top_blur_avatar_1))
            add(findViewById(R.id.top_blur_avatar_2))
            add(findViewById(R.id.top_blur_avatar_3))
            add(findViewById(R.id.top_blur_avatar_4))
        }

        // 优先显示本地缓存的列表
        val localList: String = AppPrefs.getInstance().prefs.getString("vipPayProductList", "")
        // The cache is written only by loadVipData when the server list is non-empty, so the grid
        // has content before the network reply arrives.
        if (localList.isNotEmpty()) {
            products = ArrayList(JSON.parseArray(localList, VipPayProductBean::class.java))
            refreshProducts()
        }

        // 获取访客数据
        ServerApi.getMyVisitors(1, VisitorsCallback(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_visitors_v2_vip_recharge

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen, so a VIP bought elsewhere sends the user straight
        // on to the visitors page.
        loadVipData()
    }

    override fun canSwipeBack(): Boolean = false

    /**
     * The defaults do a plain refresh. handlePurchase passes needReward=true, which gives
     * HttpCallback the activity and lets a VIP result show the reward dialog when showReward is
     * also set.
     */
    fun loadVipData(needReward: Boolean = false, showReward: Boolean = false, coinNum: String = "") {
        val checkValue = ChatHolder.getChannel(
            applicationContext, "google-pro"
        )

        val countryCode = Locale.getDefault().country
        val needDialog = if (needReward) this else null
        CommonHttpUtil.getMyGlobalVip(countryCode, checkValue, object : HttpCallback(needDialog) {
            override fun onSuccess(code: Int, msg: String?, data: Array<String?>?) {
                // Stops any UI work once the activity is finishing or the server reports an error.
                if (isFinishing || code != 0) return
                if (data == null || data.isEmpty()) return
                vipInfo = JSON.parseObject(data[0], VipInfoBean::class.java)
                // A VIP user leaves this screen. Example: after a purchase with isSuccess_modal
                // true and rewardCoins "100", a dialog shows "100" and its confirm opens the
                // visitors page; otherwise that page opens at once.
                if (vipInfo?.isVip == true) {
                    if (needReward && showReward) {
                        val dialog = VipRechargeRewardDialog()
                        dialog.message = coinNum
                        dialog.onConfirm = StartVisitorsLambda(this@VisitorsV2VipRechargeActivity)
                        dialog.show(supportFragmentManager, "VipRechargeRewardCoinDialog")
                    } else {
                        val intent = Intent(this@VisitorsV2VipRechargeActivity, VisitorsActivityV2::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
                // With no pay list, the products shown earlier (cached or previous) stay on
                // screen.
                if (vipInfo?.paylist.isNullOrEmpty()) {
                    ToastUtil.show(R.string.auth_tip_48)
                    return
                }
                payWay = vipInfo?.paylist?.get(0)
                products = payWay?.list as ArrayList<VipPayProductBean>
                // Only a non-empty list is cached, so an empty reply never clears the copy that
                // initContent shows first.
                if (products.isNotEmpty()) {
                    val jsonString = JSON.toJSONString(products)
                    SharedPrefsWriter.putString(AppPrefs.getInstance().prefs, "vipPayProductList", jsonString)
                }
                refreshProducts()
            }
        })

        ServerApi.getVipActivityData(object : NoArrayDataHttpCallback() {
            override fun onSuccess(code: Int, msg: String?, data: String?) {
                if (code != 0 || data.isNullOrEmpty() || isFinishing) {
                    return
                }
                activityInfo = JSON.parseObject(data, VipActivityInfo::class.java)
                if (activityInfo?.isShow_access == true) {
                    freeCoinGroup.visibility = View.VISIBLE
                    // The two requests can finish in either order, so the section is filled here
                    // only if refreshProducts has already chosen a product; otherwise
                    // refreshProducts fills it.
                    if (-1 != selectedIndex) {
                        updateFreeCoinSection()
                    }
                } else {
                    freeCoinGroup.visibility = View.GONE
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshProducts() {
        // The first product whose hotNote equals "Hot" wins. For example, with hotNotes [null,
        // "Hot", "Hot"], index 1 is chosen. With no match, the earlier selectedIndex and
        // selectedProduct are kept.
        for ((index, product) in products.withIndex()) {
            if ("Hot" == product.hotNote) {
                selectedIndex = index
                selectedProduct = product
                updateFreeCoinSection()
                break
            }
        }
        adapter.products = products
        adapter.notifyDataSetChanged()
        // The selection is applied after the data change so the adapter highlights a row of the
        // new list.
        adapter.setSelectedPosition(selectedIndex)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // Example: selectedIndex 3 with three products falls outside the list and becomes -1. The
        // progress dialog shown by confirm is then closed.
        adapter.notifyDataSetChanged()
        if (selectedIndex >= products.size) {
            selectedIndex = -1
        }
        dismissProgressDialog()
    }

    override fun handlePurchase(purchase: Purchase) {
        // Only purchased states are handled; any other state is ignored here.
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // An already acknowledged purchase is only tracked. The id attached is the one
                // stored for its first SKU, or "" when none is stored.
                if (purchase.isAcknowledged) {
                    val event: ActivityEvent = if (productOrderIds.containsKey(purchase.skus[0])) {
                        val userId = productOrderIds[purchase.skus[0]]
                        ActivityEvent(
                                "01010000000",
                                "vip",
                                if (TextUtils.isEmpty(userId)) "" else userId!!, "GOOGLEPLAY", 8
                        )
                    } else {
                        ActivityEvent(
                                "01010000000",
                                "vip",
                                "",
                                "GOOGLEPLAY", 8
                        )
                    }
                    EventTracker.track(event)
                } else {
                    // The order id comes from the purchase's account identifiers and falls back to
                    // productOrderIds for the first SKU when that is empty.
                    var orderId: String? = purchase.accountIdentifiers?.obfuscatedAccountId as String?
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = productOrderIds[purchase.skus[0]]
                    }
                    // The reward flag and coin count are copied now, so later changes to
                    // activityInfo or rewardCoins do not alter the dialog shown after the server
                    // replies.
                    val shouldLog = activityInfo?.isSuccess_modal == true
                    val coinSnapshot = rewardCoins
                    // The token-to-order mapping is saved before the server is told, so it exists
                    // even if that request fails.
                    AppPrefs.getInstance().savePurchaseOrder(purchase.purchaseToken, orderId)
                    val receipt = orderId
                    CommonHttpUtil.notifyGoogleVip(purchase.purchaseToken, receipt, purchase.orderId, purchase.packageName, purchase.skus[0], object : HttpCallback() {
                        override fun onSuccess(code: Int, msg: String?, data: Array<String?>?) {
                            if (code == 0) {
                                // The purchase is acknowledged only after the server accepts it.
                                // On an error code, only the server message is shown and nothing
                                // is acknowledged.
                                loadVipData(needReward = true, showReward = shouldLog, coinNum = coinSnapshot)
                                consumePurchase(purchase, orderId)
                            } else {
                                ToastUtil.showText(msg)
                            }
                        }
                    })
                }
            }
            else -> {}
        }
    }

    /**
     * Acknowledges the purchase rather than consuming it. If billingClient is null nothing is
     * sent, and a null order id reaches the listener as "".
     */
    private fun consumePurchase(purchase: Purchase, orderId: String?) {
        val token = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
        // params carrying the purchase token for the billing client
        val params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        billingClient?.acknowledgePurchase(params, MultiActionListener(orderId ?: "", this))
    }

    /**
     * Reloading when billing disconnects keeps the product list and VIP state current.
     */
    override fun onBillingDisconnected() {
        loadVipData()
    }

    @SuppressLint("SetTextI18n")
    fun updateFreeCoinSection() {
        if (-1 == selectedIndex || selectedProduct == null || activityInfo?.isShow_access != true) return
        val items = activityInfo?.items
        if (items.isNullOrEmpty()) return
        for (item in items) {
            val productMonth = selectedProduct?.month
            val itemMonth = item.month
            if (productMonth != null && productMonth == itemMonth) {
                freeCoinGroup.visibility = View.VISIBLE
                freeCoinTitle.text = item.title
                freeCoinRules.text = item.content
                rewardCoins = item.total ?: ""
                return
            }
        }
        freeCoinGroup.visibility = View.GONE
    }
}
