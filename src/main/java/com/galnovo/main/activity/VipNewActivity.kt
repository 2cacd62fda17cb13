/*
 * Runs the VIP subscription screen: a privilege banner with a title pager that starts on the same
 * page, a three-column grid of products, an optional free-coin promotion and a discount dialog
 * shown at most once per calendar day. initContent builds the fixed UI and fills the grid from a
 * cached product list. Each onResume then calls loadVipInfo, which sends two independent requests:
 * one for membership status and products, one for promotion data. Either answer may arrive first,
 * so showFreeCoinRewards acts only once both a selected product and promotion items exist. The
 * confirm button requests a Google Play order, and completed purchases come back through
 * handlePurchase, which reports them to the server, reloads status with the reward flags and then
 * acknowledges them.
 */
package com.galnovo.main.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.custom.edithviewpager.EdithViewPager
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.common.widget.roundwidget.OhRoundTextView
import com.galnovo.main.R
import com.galnovo.main.adapter.VipV2Adapter
import com.galnovo.main.bean.VipActivityInfo
import com.galnovo.main.bean.VipInfoBean
import com.galnovo.main.bean.VipPayProductBean
import com.galnovo.main.bean.VipPayWayBean
import com.galnovo.main.bean.VipPrivilegeBean
import com.youth.banner.listener.OnPageChangeListener
import app.api.ServerApi
import app.callback.CallbackDispatcher
import app.callback.ItemActionCallback
import app.callback.MultiPurposeCallback
import app.callback.VipDismissListener
import app.callback.VipNewClickListener
import app.callback.VipOrderCallback2
import app.callback.VipNewPageTransformer
import app.callback.VipPrivilegeBannerAdapter
import app.callback.VipPrivilegeUtils
import app.callback.VipNewTitlePageListener
import app.dialog.SingleButtonDialog
import app.event2.ActivityEvent
import app.event2.UserBehaviorEvent
import image.glide.ImageLoader2
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.dialog2.VipRechargeRewardDialog
import app.chat.util.SharedPrefsWriter
import app.report.EventTracker
import app.res5.UserSession
import core.ChatHolder
import app.prefs.SpUtils
import app.util2.AppPrefs
import app.util2.DateFormatHolder
import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.StringResolver
import app.util2.ToastUtil
import app.util2.TouchAreaHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Registered under this route path so it can be opened by path. The activity is also its own
 * page-change listener, and all three of those callbacks are empty.
 */
@Route(path = "/main/VipActivity")
class VipNewActivity : RechargeBaseActivity(), OnPageChangeListener {

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    /**
     * Holds the latest membership response. It is null until the first successful loadVipInfo and
     * is replaced on every later one.
     */
    var vipInfo: VipInfoBean? = null
    /**
     * Holds promotion data from getVipActivityData. It decides the sign-up button, the free-coin
     * group, the rules dialog text and whether a reward dialog follows a purchase.
     */
    var activityInfo: VipActivityInfo? = null
    lateinit var mPrivilegeList: ArrayList<VipPrivilegeBean>
    lateinit var adapter: VipV2Adapter
    /**
     * Set only to the first entry of the server pay list; its list becomes productList.
     */
    var payWay: VipPayWayBean? = null
    /**
     * selectedProduct and selectedIndex describe the current choice, and -1 means nothing is
     * selected. The confirm button will not order while selectedProduct is null.
     */
    var selectedProduct: VipPayProductBean? = null
    lateinit var alertDialog: AlertDialog
    /**
     * Starts empty, is filled from cached JSON in initContent, and is replaced by every server
     * response that has a pay list.
     */
    var productList: ArrayList<VipPayProductBean> = ArrayList()
    var selectedIndex = -1
    /**
     * Maps a product sku to a tag, used for purchases whose account identifiers carry none. A sku
     * that is not in the map yields null.
     */
    val productIdToTag: HashMap<String, String> = HashMap(8)
    /**
     * Total of the promotion item that matches the selected product. handlePurchase captures it
     * for the reward dialog, and it stays empty until an item matches.
     */
    var freeCoinTotal = ""

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun getLayoutId(): Int = R.layout.activity_vip_v2

    override fun shouldSkipSystemInsets(): Boolean = true

    override fun isStatusBarWhite(): Boolean = true

    override fun getSkyType(): String = "vip"

    /**
     * Status and products are fetched again on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        loadVipInfo()
    }

    override fun initContent() {
        super.initContent()
        // Builds the privilege items in display order. Each addItem result is the bean the next
        // line sets up, and the last item is appended with add instead.
        val privilegeBeans = ArrayList<VipPrivilegeBean>()
        var privilegeBean = VipPrivilegeUtils.addItem(VipPrivilegeBean().setItemTitle(StringResolver.resolve(R.string.vip_v2_item_1_1)).setItemDesc(StringResolver.resolve(R.string.vip_v2_item_1_2)), R.drawable.icon_new_vip_item_2, privilegeBeans)
        privilegeBean = VipPrivilegeUtils.addItem(privilegeBean.setItemTitle(StringResolver.resolve(R.string.vip_v2_item_2_1)).setItemDesc(StringResolver.resolve(R.string.vip_v2_item_2_2)), R.drawable.icon_new_vip_item_3, privilegeBeans)
        privilegeBean = VipPrivilegeUtils.addItem(privilegeBean.setItemTitle(StringResolver.resolve(R.string.vip_v2_item_3_1)).setItemDesc(StringResolver.resolve(R.string.vip_v2_item_3_2)), R.drawable.icon_new_vip_item_4, privilegeBeans)
        privilegeBean = VipPrivilegeUtils.addItem(privilegeBean.setItemTitle(StringResolver.resolve(R.string.vip_v2_item_4_1)).setItemDesc(StringResolver.resolve(R.string.vip_v2_item_4_2)), R.drawable.icon_new_vip_item_5, privilegeBeans)
        privilegeBean = VipPrivilegeUtils.addItem(privilegeBean.setItemTitle(StringResolver.resolve(R.string.vip_v2_item_5_1)).setItemDesc(StringResolver.resolve(R.string.vip_v2_item_5_2)), R.drawable.icon_new_vip_item_6, privilegeBeans)
        privilegeBean = VipPrivilegeUtils.addItem(privilegeBean.setItemTitle(getString(R.string.flip_camera)).setItemDesc(getString(R.string.unlimited_access_to_back_camera)), R.drawable.icon_new_vip_item_7, privilegeBeans)
        privilegeBeans.add(privilegeBean.setItemTitle(StringResolver.resolve(R.string.vip_v2_item_6_1)).setItemDesc(StringResolver.resolve(R.string.vip_v2_item_6_2)).setIconResId(R.drawable.icon_new_vip_item_8))
        mPrivilegeList = privilegeBeans
        findViewById<EdithViewPager>(R.id.banner_vip).setPageTransformer(VipNewPageTransformer(this))
        val ratio = 85
        // For example, if dpToPx returns 255 on a 1080 px wide screen, each side margin is (1080 -
        // 255) / 2 = 412 px.
        val spacePx = (resources.displayMetrics.widthPixels - DensityUtils.dpToPx(this, ratio)) / 2
        findViewById<EdithViewPager>(R.id.banner_vip).setClipChildrenMargins(spacePx, spacePx)
        // Shared with the page listener, which keeps it in step with the banner
        val vipUi = Ref.IntRef()
        // The start page comes from the vip_dialog_ui extra, which is 0 when absent. With n
        // privilege items, -1 and n both fall back to page 0, while n - 1 is kept.
        val uiExtra = intent.getIntExtra("vip_dialog_ui", 0)
        vipUi.element = uiExtra
        if (uiExtra < 0) {
            vipUi.element = 0
        } else if (uiExtra >= mPrivilegeList.size) {
            vipUi.element = 0
        }
        // Both pagers get the same list and start page, so banner and titles begin on the same
        // item; only the banner pager gets a page-change listener below.
        findViewById<EdithViewPager>(R.id.banner_vip).setData(R.layout.item_vip_dialog_banner_v2, mPrivilegeList, null as VipPrivilegeBean?, vipUi.element)
        findViewById<EdithViewPager>(R.id.banner_vip).loadImage(VipPrivilegeBannerAdapter(mPrivilegeList, 0))
        // A limit of 12 keeps up to 12 pages alive on each side of the current one, so pages are
        // not rebuilt while swiping.
        findViewById<EdithViewPager>(R.id.banner_vip).viewPager.offscreenPageLimit = 12
        findViewById<EdithViewPager>(R.id.vip_title_viewPager).setData(R.layout.item_vip_dialog_banner_title_v2, mPrivilegeList, null as VipPrivilegeBean?, vipUi.element)
        findViewById<EdithViewPager>(R.id.vip_title_viewPager).loadImage(VipPrivilegeBannerAdapter(mPrivilegeList, 1))
        findViewById<EdithViewPager>(R.id.vip_title_viewPager).viewPager.offscreenPageLimit = 12
        findViewById<EdithViewPager>(R.id.banner_vip).viewPager.addOnPageChangeListener(VipNewTitlePageListener(this, vipUi))
        EventTracker.recordEvent(UserBehaviorEvent("01010140000", intent.getStringExtra("prePageType"), "", 25))

        val getFreeCoinQuestionButton = findViewById<ImageView>(R.id.get_free_coin_question_button)
        TouchAreaHelper.expand(getFreeCoinQuestionButton, 20)
        getFreeCoinQuestionButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // The rules dialog needs activityInfo, so the click does nothing until
                // getVipActivityData has answered or when intro is empty.
                val bodyText = activityInfo?.intro
                if (!TextUtils.isEmpty(bodyText)) {
                    SingleButtonDialog.newInstance(StringResolver.resolve(R.string.rules), bodyText, StringResolver.resolve(R.string.go_it)).show(supportFragmentManager, "CommonSingleButtonDialog")
                }
            }
        })

        // Products are laid out in three columns, and nested scrolling is disabled for the grid.
        val gridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        // The adapter must exist before updateProductList runs at the end of this method with
        // cached products, and before loadVipInfo answers.
        adapter = VipV2Adapter(this)
        adapter.listener = ItemActionCallback(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).setNestedScrollingEnabled(false)

        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this, MultiPurposeCallback.vipCallback).addOnFailureListener(this, MultiPurposeCallback.vipCallback)
        findViewById<ImageView>(R.id.ivBackBar).setOnClickListener(VipNewClickListener(this, 0))

        findViewById<Button>(R.id.btnConfirm).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // With no selected product the user only sees a toast, and no analytics event or
                // order request is sent.
                if (selectedProduct == null) {
                    ToastUtil.show(R.string.auth_tip_49)
                    return
                }
                // The progress dialog stays open until dismissProgressDialog runs, which
                // refreshPurchaseState does.
                showProgressDialog()
                val bundle = Bundle()
                // The analytics event records price, product id, currency prefix and pay way name.
                // Missing values are passed as null.
                bundle.putString(FirebaseAnalytics.Param.PRICE, selectedProduct?.coinMoney)
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, selectedProduct?.id)
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, selectedProduct?.payPrefix)
                bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, payWay?.name)
                FirebaseAnalytics.getInstance(this@VipNewActivity).logEvent("fire_paylist4coin_pay", bundle)

                // The order request always sends is_subscription as "1". The non-null assertions
                // rely on the null check at the top of this listener.
                val params = HashMap<String, String>(5)
                params["uid"] = UserSession.get().getUid()
                params["token"] = UserSession.get().getToken()
                params["vipid"] = selectedProduct!!.id
                params["money"] = selectedProduct!!.coinMoney
                params["is_subscription"] = "1"
                CommonHttpUtil.getGooglePlayVipOrder(params, VipOrderCallback2(this@VipNewActivity))
            }
        })

        // The stored string is parsed with the same locale format it was written in, then compared
        // to now by year and day of year.
        val lastShowTime = SpUtils.get(this, "discount_dialog_time", "").toString()
        val locale = resources.configuration.locale
        val today: Date

        if (lastShowTime != "") {
            val calendar1 = Calendar.getInstance()
            val timestamp = System.currentTimeMillis()
            val currentDate = Date(timestamp)
            calendar1.setTime(currentDate)
            val calendar2 = Calendar.getInstance()
            val midnight = DateFormatHolder.getDateFormat(locale).parse(lastShowTime)
            calendar2.setTime(midnight)
            // For example, stored day-of-year 64 and current day 64 in the same year give no
            // dialog. Day 63, or day 64 in another year, shows it again.
            if (calendar2.get(Calendar.YEAR) != calendar1.get(Calendar.YEAR) ||
                calendar2.get(Calendar.DAY_OF_YEAR) - calendar1.get(Calendar.DAY_OF_YEAR) != 0
            ) {
                today = Date()
                val globalConfig = UserSession.globalConfig
                // The date is stored only when the dialog is actually shown, so while is_show is
                // not 1 nothing is recorded and the dialog can still appear later that day.
                if (globalConfig != null && globalConfig.is_show == 1) {
                    SpUtils.put(this, "discount_dialog_time", DateFormatHolder.getDateFormat(locale).format(today.time))
                    showDiscountDialog()
                }
            }
        } else {
            // With no stored date the dialog has never been recorded, so only the config flag
            // decides.
            today = Date()
            val globalConfig = UserSession.globalConfig
            if (globalConfig != null && globalConfig.is_show == 1) {
                SpUtils.put(this, "discount_dialog_time", DateFormatHolder.getDateFormat(locale).format(today.time))
                showDiscountDialog()
            }
        }

        val prefs = AppPrefs.get().prefs
        // Products cached by an earlier loadVipInfo fill the grid before the network answers. An
        // empty string means there is no cache and the grid stays empty for now.
        val cachedProducts = prefs.getString("vipPayProductList", "")
        if (cachedProducts.isNotEmpty()) {
            productList = ArrayList<VipPayProductBean>(JSON.parseArray(cachedProducts, VipPayProductBean::class.java))
            updateProductList()
        }
    }

    /**
     * When the billing connection drops, status and products are fetched again from the server.
     */
    override fun onBillingDisconnected() {
        loadVipInfo()
    }

    override fun handlePurchase(purchase: Purchase) {
        // Nothing happens unless purchaseState is 1.
        if (purchase.purchaseState == 1) {
            // An unacknowledged purchase is reported to the server and then acknowledged. An
            // already acknowledged one only records a tracking event.
            if (!purchase.isAcknowledged) {
                // When the account id gives no tag, the tag is looked up in productIdToTag by sku.
                var tag = purchase.accountIdentifiers?.obfuscatedAccountId as String?
                if (TextUtils.isEmpty(tag)) {
                    tag = productIdToTag[purchase.skus[0]]
                }
                // successModal and coinTotal are copied here, so the callback uses the promotion
                // state at purchase time even if activityInfo or freeCoinTotal change before the
                // server answers.
                var successModal = false
                if (activityInfo != null) {
                    successModal = activityInfo!!.isSuccess_modal()
                }
                val coinTotal = freeCoinTotal
                AppPrefs.get().saveOrderId(purchase.purchaseToken, tag)
                val showSuccessModal = successModal
                // The server is told the token, tag, order id, package and first sku.
                // Acknowledgement happens only on code 0; any other code shows the server message,
                // and the purchase stays unacknowledged.
                CommonHttpUtil.notifyGoogleVip(purchase.purchaseToken, tag, purchase.orderId, purchase.packageName, purchase.skus[0], object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                        if (code == 0) {
                            loadVipInfo(true, showSuccessModal, coinTotal)
                            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                            // A null tag is passed on as an empty string.
                            billingClient?.acknowledgePurchase(acknowledgeParams, CallbackDispatcher(tag ?: "", this@VipNewActivity))
                        } else {
                            ToastUtil.showText(msg)
                        }
                    }
                })
            } else if (productIdToTag.containsKey(purchase.skus[0])) {
                var tag = productIdToTag[purchase.skus[0]]
                if (TextUtils.isEmpty(tag)) {
                    tag = ""
                }
                EventTracker.recordEvent(ActivityEvent("01010000000", "vip", tag, "GOOGLEPLAY", 8))
            } else {
                EventTracker.recordEvent(ActivityEvent("01010000000", "vip", "", "GOOGLEPLAY", 8))
            }
        }
    }

    /**
     * Requires UserSession.globalConfig to be non-null, which both calls in initContent check
     * first. alertDialog is assigned only here, so it is uninitialized until this has run.
     */
    fun showDiscountDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_discount_payment, null, false)
        val vipImg = UserSession.globalConfig!!.vip_img
        ImageLoader2.loadUrl(this, vipImg, dialogView.findViewById<ImageView>(R.id.iv_discount_dialog))
        dialogView.findViewById<ImageView>(R.id.iv_discount_dialog).setOnClickListener(VipNewClickListener(this, 1))
        dialogView.findViewById<ImageView>(R.id.iv_discount_dialog_close).setOnClickListener(VipNewClickListener(this, 2))
        alertDialog = AlertDialog.Builder(this).setView(dialogView).create()
        alertDialog.show()
        alertDialog.setOnDismissListener(VipDismissListener.INSTANCE)
        // The transparent window background leaves only the inflated layout visible.
        alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    /**
     * Sends two independent requests whose answers may arrive in either order. afterPurchase,
     * showSuccessModal and coinNum only affect the reward dialog shown after a purchase.
     */
    fun loadVipInfo(afterPurchase: Boolean = false, showSuccessModal: Boolean = false, coinNum: String = "") {
        val skuId = ChatHolder.getChannel(applicationContext, "google-pro")
        CommonHttpUtil.getMyGlobalVip(Locale.getDefault().country, skuId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                // Only info[0] is parsed. A non-zero code or empty info leaves the screen
                // unchanged.
                if (code == 0 && !info.isNullOrEmpty()) {
                    vipInfo = JSON.parseObject(info[0], VipInfoBean::class.java)
                    val isVip = vipInfo?.isVip!!
                    val endTime = vipInfo?.endtime!!
                    // The status line shows a pending order first, then active membership with its
                    // end time, and is hidden otherwise.
                    if (vipInfo?.hasPendingOrder()!!) {
                        findViewById<TextView>(R.id.tvVipInfo).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvVipInfo).setText(R.string.vip_tip_12)
                    } else if (isVip) {
                        findViewById<TextView>(R.id.tvVipInfo).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvVipInfo).text =
                            String.format(StringResolver.resolve(R.string.vip_tip_14), endTime)
                    } else {
                        findViewById<TextView>(R.id.tvVipInfo).visibility = View.GONE
                    }

                    // The reward dialog needs all three conditions: the call came from a purchase,
                    // the user is now VIP, and the promotion asked for a success modal. Its
                    // message is the captured coin total.
                    if (afterPurchase && true == vipInfo?.isVip && showSuccessModal) {
                        val vipRechargeRewardDialog = VipRechargeRewardDialog()
                        vipRechargeRewardDialog.message = coinNum
                        vipRechargeRewardDialog.onConfirm = null
                        vipRechargeRewardDialog.show(supportFragmentManager, "VipRechargeRewardCoinDialog")
                    }

                    val payList = vipInfo?.paylist
                    // With no pay list a toast is shown, and the previous products and selection
                    // stay in place.
                    if (payList.isNullOrEmpty()) {
                        ToastUtil.show(R.string.auth_tip_48)
                        return
                    }
                    payWay = payList[0]
                    // Only the first pay way's products are used. A non-empty list is cached as
                    // JSON for the next initContent.
                    productList = payWay?.list as ArrayList<VipPayProductBean>
                    if (!productList.isNullOrEmpty()) {
                        val productJson = JSON.toJSONString(productList)
                        SharedPrefsWriter.writeString(AppPrefs.get().prefs, "vipPayProductList", productJson)
                    }
                    updateProductList()
                }
            }
        })

        ServerApi.getVipActivityData(object : NoArrayDataHttpCallback() {
            override fun onSuccess(code: Int, msg: String?, data: String?) {
                // The promotion response is ignored once the activity is finishing.
                if (code == 0 && !data.isNullOrEmpty() && !isFinishing) {
                    activityInfo = JSON.parseObject(data, VipActivityInfo::class.java)
                    if (true == activityInfo?.isGain_access()) {
                        findViewById<TextView>(R.id.sign_up_button).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.sign_up_button).setOnClickListener(SignUpClickListener(this@VipNewActivity))
                    } else {
                        findViewById<TextView>(R.id.sign_up_button).visibility = View.GONE
                    }

                    // If a product is already selected, the reward text is filled in now.
                    // Otherwise updateProductList fills it once a Hot product is chosen.
                    if (true == activityInfo?.isShow_access()) {
                        findViewById<Group>(R.id.get_free_coin_group).visibility = View.VISIBLE
                        if (-1 != selectedIndex) {
                            showFreeCoinRewards()
                        }
                    } else {
                        findViewById<Group>(R.id.get_free_coin_group).visibility = View.GONE
                    }
                }
            }
        })
    }

    fun updateProductList() {
        // The first product whose hotNote is exactly "Hot" becomes the selection. If none matches,
        // the previous selectedIndex and selectedProduct are kept, which on first load is -1 and
        // null.
        for (entry in productList.withIndex()) {
            val product = entry.value
            if ("Hot" == product.hotNote) {
                selectedIndex = entry.index
                selectedProduct = product
                showFreeCoinRewards()
                break
            }
        }
        adapter.products = productList
        adapter.notifyDataSetChanged()
        adapter.setSelectedPosition(selectedIndex)
    }

    fun refreshPurchaseState() {
        adapter.notifyDataSetChanged()
        // An index past the end of the current list is reset to -1, while selectedProduct is left
        // as it was.
        if (selectedIndex >= productList.size) {
            selectedIndex = -1
        }
        dismissProgressDialog()
    }

    fun showFreeCoinRewards() {
        // Runs only with a selection, promotion access and at least one item. If any is missing,
        // the group's visibility is left untouched.
        if (-1 != selectedIndex && selectedProduct != null &&
            true == activityInfo?.isShow_access() &&
            false == activityInfo?.items?.isEmpty()
        ) {
            activityInfo?.items?.let { list ->
                for (item in list) {
                    // item.month is parsed with toInt, so it must hold an integer. For example, a
                    // selected product with month 3 picks the first item whose month is "3".
                    if (selectedProduct?.month == item.month.toInt()) {
                        findViewById<Group>(R.id.get_free_coin_group).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.get_free_coin_title).text = item.title
                        findViewById<OhRoundTextView>(R.id.get_free_coin_rules).text = item.content
                        // A null total is stored as an empty string.
                        freeCoinTotal = item.total ?: ""
                        return
                    }
                }
                // Reached when no item matches the selected month, so the promotion group is
                // hidden.
                findViewById<Group>(R.id.get_free_coin_group).visibility = View.GONE
            }
        }
    }
}
