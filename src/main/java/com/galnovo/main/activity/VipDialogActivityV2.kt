/*
 * Shows a VIP purchase dialog with two privilege carousels, a list of subscription products and a
 * pay button, built on the billing flow of RechargeBaseActivity. initContent builds the carousels
 * and sizes the layout against the real screen height. It also wires the click listeners and fills
 * the product list from a cached JSON copy, so products can show before the network answers.
 * loadVipInfo runs on every resume and on billing disconnect; it fetches the VIP info, takes the
 * first pay way's products, rewrites the cache and reselects a default product. handlePurchase
 * reports a new purchase to the server before acknowledging it, and closes the dialog when an
 * already acknowledged purchase arrives.
 */
package com.galnovo.main.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.CommonAppContext
import com.galnovo.common.custom.edithviewpager.EdithViewPager
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.widget.roundwidget.OhRoundConstraintLayout
import com.galnovo.main.bean.VipInfoBean
import com.galnovo.main.bean.VipPayProductBean
import com.galnovo.main.bean.VipPayWayBean
import com.galnovo.main.bean.VipPrivilegeBean
import adapter2.DelegateAdapter
import analytics.AnalyticsBundles
import app.callback.MultiActionListener
import app.callback.VipPageTransformer
import app.callback.VipPayClickListener
import app.callback.VipPrivilegeBannerAdapter
import app.callback.VipSkuAdapter
import app.callback.VipTitlePageListener
import core.ChatHolder
import click.ActionClickListener
import config.RemoteConfig
import app.beauty3.CallbackDispatcher
import app.event2.ActivityEvent
import app.event2.UserBehaviorEvent
import app.chat.util.SharedPrefsWriter
import app.report.EventTracker
import res.R
import app.util2.AppPrefs
import app.util2.DensityUtils
import app.util2.StringResolver
import app.util2.ToastUtil
import kotlin.jvm.internal.Ref
import java.util.Locale

@Route(path = "/main/VipDialogActivityV2")
class VipDialogActivityV2 : RechargeBaseActivity() {
    /**
     * Read from the "pre_page_type" extra and used as the source tag of the view event when isFeed
     * is false.
     */
    var prePageType: String? = ""
    /**
     * When true, the view event uses the fixed tag "feed_guideVIP" instead of prePageType.
     */
    var isFeed = false

    /**
     * Last parsed result of loadVipInfo; null until the first successful response.
     */
    var vipInfo: VipInfoBean? = null

    /**
     * Index into products of the chosen item, -1 for none; updateProductList and refreshProducts
     * keep it in step with selectedProduct.
     */
    var selectedIndex = -1

    /**
     * Replaced as a whole, from the cache in initContent or from the server in loadVipInfo, and
     * then handed to the adapter by updateProductList.
     */
    var products: ArrayList<VipPayProductBean> = ArrayList()
    lateinit var adapter: DelegateAdapter<VipPayProductBean>
    var payWay: VipPayWayBean? = null
    var selectedProduct: VipPayProductBean? = null
    /**
     * Keyed by the same value purchase.skus[0] returns. handlePurchase reads it as a fallback token
     * and as the reported item id.
     */
    val productExtras: HashMap<String, String> = HashMap(8)

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_dialog_v2
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun shouldSkipSystemInsets(): Boolean {
        return true
    }

    override fun initContent() {
        super.initContent()
        RemoteConfig.getInstance().getString("fire_is_promotion")
        // Logs the popup to Firebase, with the caller-supplied "firebase_type" extra as the method
        // parameter.
        val bundle: Bundle = AnalyticsBundles.of(
            FirebaseAnalytics.Param.METHOD,
            intent.getStringExtra("firebase_type")
        )
        FirebaseAnalytics.getInstance(CommonAppContext.sInstance)
            .logEvent("fire_popup_vip_purchase", bundle)

        prePageType = intent.getStringExtra("pre_page_type")
        isFeed = intent.getBooleanExtra("is_feed", false)
        // Seven privilege pages feed both carousels; their order here is the page index that the
        // "vip_dialog_ui" extra selects.
        val ultraPges = ArrayList<VipPrivilegeBean>()
        ultraPges.add(
            VipPrivilegeBean()
                .setItemTitle(StringResolver.getString(R.string.vip_v2_item_1_1))
                .setItemDesc(StringResolver.getString(R.string.vip_v2_item_1_2))
                .setIconResId(R.drawable.icon_new_vip_item_2)
        )
        ultraPges.add(
            VipPrivilegeBean()
                .setItemTitle(StringResolver.getString(R.string.vip_v2_item_2_1))
                .setItemDesc(StringResolver.getString(R.string.vip_v2_item_2_2))
                .setIconResId(R.drawable.icon_new_vip_item_3)
        )
        ultraPges.add(
            VipPrivilegeBean()
                .setItemTitle(StringResolver.getString(R.string.vip_v2_item_3_1))
                .setItemDesc(StringResolver.getString(R.string.vip_v2_item_3_2))
                .setIconResId(R.drawable.icon_new_vip_item_4)
        )
        ultraPges.add(
            VipPrivilegeBean()
                .setItemTitle(StringResolver.getString(R.string.vip_v2_item_4_1))
                .setItemDesc(StringResolver.getString(R.string.vip_v2_item_4_2))
                .setIconResId(R.drawable.icon_new_vip_item_5)
        )
        ultraPges.add(
            VipPrivilegeBean()
                .setItemTitle(StringResolver.getString(R.string.vip_v2_item_5_1))
                .setItemDesc(StringResolver.getString(R.string.vip_v2_item_5_2))
                .setIconResId(R.drawable.icon_new_vip_item_6)
        )
        ultraPges.add(
            VipPrivilegeBean()
                .setItemTitle(getString(R.string.flip_camera))
                .setItemDesc(getString(R.string.unlimited_access_to_back_camera))
                .setIconResId(R.drawable.icon_new_vip_item_7)
        )
        ultraPges.add(
            VipPrivilegeBean()
                .setItemTitle(StringResolver.getString(R.string.vip_v2_item_6_1))
                .setItemDesc(StringResolver.getString(R.string.vip_v2_item_6_2))
                .setIconResId(R.drawable.icon_new_vip_item_8)
        )
        // The start page is boxed in an IntRef, and the same box is later handed to
        // VipTitlePageListener, so both share one value. An out-of-range extra such as 9 or -1
        // falls back to page 0.
        val dialogShowPosition: Ref.IntRef = Ref.IntRef()
        dialogShowPosition.element = intent.getIntExtra("vip_dialog_ui", 0)
        //防止越界
        if (dialogShowPosition.element < 0 || dialogShowPosition.element >= ultraPges.size) dialogShowPosition.element = 0

        //*********页面间距**********//
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_ultraViewPager).setPageTransformer(
            VipPageTransformer(
                this@VipDialogActivityV2
            )
        )
        // Margins of this size on both sides leave a centre slot 85dp wide, with neighbouring
        // pages showing in the margins; for example, at 1080px wide and density 3, (1080 - 255) /
        // 2 = 412px per side.
        val distanceValue: Int =
            (resources.displayMetrics.widthPixels - DensityUtils.dp2px(this@VipDialogActivityV2, 85)) / 2
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_ultraViewPager).setClipChildrenMargins(
            distanceValue,
            distanceValue
        )
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_ultraViewPager).setData(
            R.layout.item_vip_dialog_banner_v2,
            ultraPges,
            null,
            dialogShowPosition.element
        )
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_ultraViewPager).loadImage(
            VipPrivilegeBannerAdapter(ultraPges, 0)
        )
        // An offscreen limit above the page count keeps pages from being destroyed while swiping.
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_ultraViewPager).getViewPager().setOffscreenPageLimit(10)


        // The title pager gets the same pages and start position; only the adapter mode differs (1
        // here, 0 for the image pager).
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_title_viewPager).setData(
            R.layout.item_vip_dialog_banner_title_v2,
            ultraPges,
            null,
            dialogShowPosition.element
        )
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_title_viewPager).loadImage(
            VipPrivilegeBannerAdapter(ultraPges, 1)
        )
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_title_viewPager).getViewPager()
            .setOffscreenPageLimit(10)


        // Only the image pager gets a page listener; the title pager has none of its own.
        findViewById<EdithViewPager>(R.id.vip_dialog_activity_v2_ultraViewPager).getViewPager()
            .addOnPageChangeListener(
                VipTitlePageListener(this, dialogShowPosition)
            )
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.vip_dialog_activity_v2_recyclerView).setLayoutManager(
            linearLayoutManager
        )
        // Product clicks go through a CallbackDispatcher bound to this activity.
        adapter = VipSkuAdapter(this@VipDialogActivityV2, R.layout.item_sku_vip_dialog_v2)
        adapter.onItemClickListener = CallbackDispatcher(this@VipDialogActivityV2)
        findViewById<RecyclerView>(R.id.vip_dialog_activity_v2_recyclerView).setAdapter(adapter)

        // Measures the subscription text at full screen width and unbounded height before any
        // layout pass, so its height is known now.
        findViewById<TextView>(R.id.vip_dialog_activity_v2_subscription).measure(
            View.MeasureSpec.makeMeasureSpec(
                getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val bottomTextViewHeight: Int =
            findViewById<TextView>(R.id.vip_dialog_activity_v2_subscription).getMeasuredHeight()
        ("bottomTextViewHeight = " + bottomTextViewHeight)
        ("NavigationHeight = " + DensityUtils.getNavigationBarHeight(this@VipDialogActivityV2))
        // Real metrics include the system bars, unlike resources.displayMetrics, so the sum below
        // subtracts the navigation bar explicitly.
        val manager: WindowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = manager.getDefaultDisplay()
        val point: DisplayMetrics = DisplayMetrics()
        display.getRealMetrics(point)
        val mRealSizeHeight: Int = point.heightPixels
        // Space left for the product list after the navigation bar, 429dp of fixed content and the
        // bottom text.
        val recyclerViewHeight: Int =
            mRealSizeHeight - DensityUtils.getNavigationBarHeight(this@VipDialogActivityV2) - DensityUtils.dp2px(
                this@VipDialogActivityV2,
                429
            ) - bottomTextViewHeight
        ("recyclerViewHeight = " + recyclerViewHeight)
        val need: Int = DensityUtils.dp2px(this@VipDialogActivityV2, 270)
        // If the list would get less than 270dp, the content area moves up: its top margin becomes
        // 80dp minus the shortfall, floored at 0. For example, at density 3 with 700px available,
        // the shortfall is 810 - 700 = 110 and the margin is 240 - 110 = 130px. Otherwise the
        // layout's own margin stays.
        if (recyclerViewHeight < need) {
            //商品布局，需要向上顶一下
            val trs: Int =
                DensityUtils.dp2px(this@VipDialogActivityV2, 80) - (need - recyclerViewHeight)
            var topMargin: Int = trs
            if (topMargin < 0) topMargin = 0
            ("topMargin = " + topMargin)
            val params: ConstraintLayout.LayoutParams =
                findViewById<OhRoundConstraintLayout>(R.id.vip_dialog_activity_v2_content_area).getLayoutParams() as ConstraintLayout.LayoutParams
            params.topMargin = topMargin
        }

        //取消
        findViewById<TextView>(R.id.vip_dialog_activity_v2_cancel_button).setOnClickListener(
            ActionClickListener(this@VipDialogActivityV2)
        )
        findViewById<Button>(R.id.vip_dialog_activity_v2_pay_button).setOnClickListener(
            VipPayClickListener(this@VipDialogActivityV2)
        )
        // The try wraps only the non-feed branch, where prePageType comes straight from the intent
        // and may be null.
        if (isFeed) {
            EventTracker.recordEvent(
                UserBehaviorEvent("01010140000", "feed_guideVIP", "", 25)
            )
        } else {
            try {
                EventTracker.recordEvent(UserBehaviorEvent("01010140000", prePageType, "", 25))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The cache is written by loadVipInfo; while it is still empty, the list stays blank until
        // the network answers.
        val vipPayProductListCache: String =
            AppPrefs.getInstance().prefs.getString("vipPayProductList", "")
        if (vipPayProductListCache.isNotEmpty()) {
            products = ArrayList(
                JSON.parseArray(
                    vipPayProductListCache,
                    VipPayProductBean::class.java
                )
            )
            updateProductList()
        }
    }

    /**
     * A billing disconnect falls back to reloading the VIP info from the server.
     */
    override fun onBillingDisconnected() {
        loadVipInfo()
    }

    override fun handlePurchase(purchase: Purchase) {
        // Only PURCHASED purchases are handled; any other state is ignored.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                // Grant the item to the user, and then acknowledge the purchase
                var purchaseToken: String? = null
                val identifiers = purchase.accountIdentifiers
                if (identifiers != null) {
                    purchaseToken = identifiers.obfuscatedAccountId as String?
                }
                if (TextUtils.isEmpty(purchaseToken)) {
                    purchaseToken = productExtras.get(purchase.skus[0])
                }
                //缓存一份
                AppPrefs.getInstance().putString(purchase.purchaseToken, purchaseToken)
                // The server is told first, and the purchase is acknowledged only after a code 0
                // reply; any other code shows the message and leaves the purchase unacknowledged.
                CommonHttpUtil.notifyGoogleVip(
                    purchase.purchaseToken,
                    purchaseToken,
                    purchase.orderId,
                    purchase.packageName,
                    purchase.skus[0],
                    object : HttpCallback() {
                        override fun onSuccess(code: Int, msg: String?, vips: Array<String>?) {
                            if (code == 0) {
                                loadVipInfo()
                                val token: String = purchase.purchaseToken
                                    ?: throw IllegalArgumentException("Purchase token must be set")
                                val params = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                                billingClient?.acknowledgePurchase(
                                    params,
                                    MultiActionListener(purchaseToken ?: "", this@VipDialogActivityV2)
                                )
                            } else {
                                ToastUtil.show(msg)
                            }
                        }
                    })
            } else {
                // An already acknowledged purchase only records the purchase event, with the item
                // id from productExtras or "" when missing, and then closes the dialog.
                var event: ActivityEvent
                if (productExtras.containsKey(purchase.skus[0])) {
                    var itemId: String? = productExtras.get(purchase.skus[0])
                    if (itemId.isNullOrEmpty()) {
                        itemId = ""
                    }
                    event = ActivityEvent("01010000000", "vip", itemId, "GOOGLEPLAY", 8)
                } else {
                    event = ActivityEvent("01010000000", "vip", "", "GOOGLEPLAY", 8)
                }
                EventTracker.recordEvent(event)
                closeWithAnimation()
            }
        }
    }

    override fun getSkyType(): String {
        return "vip"
    }

    /**
     * Sends the default locale's country and the channel (with "google-pro" as fallback), then
     * parses only vips[0] and only the first pay way. A non-zero code or an empty result does
     * nothing, so the current list stays on screen. An empty paylist shows a toast.
     */
    fun loadVipInfo() {
        val locale: String = ChatHolder.getChannel(applicationContext, "google-pro")
        CommonHttpUtil.getMyGlobalVip(
            Locale.getDefault().country,
            locale,
            object : HttpCallback() {
                override fun onSuccess(code: Int, msg: String?, vips: Array<String>?) {
                    if (code == 0) {
                        if (vips != null && vips.size > 0) {
                            vipInfo = JSON.parseObject(vips[0], VipInfoBean::class.java)
                            val payWays: List<VipPayWayBean>? = vipInfo?.paylist
                            if (payWays != null && payWays.isNotEmpty()) {
                                payWay = payWays[0]
                                val products: Collection<VipPayProductBean>? = payWay?.list
                                this@VipDialogActivityV2.products =
                                    products as ArrayList<VipPayProductBean>
                                // The cache is rewritten only for a non-empty list, so an empty
                                // server list clears the screen but keeps the older cache.
                                if (this@VipDialogActivityV2.products.isNotEmpty()) {
                                    val vipPayProductList: String =
                                        JSON.toJSONString(this@VipDialogActivityV2.products)
                                    SharedPrefsWriter.writeString(
                                        AppPrefs.getInstance().prefs,
                                        "vipPayProductList",
                                        vipPayProductList
                                    )
                                }
                                updateProductList()
                            } else {
                                ToastUtil.showRes(R.string.auth_tip_48)
                            }
                        }
                    }
                }
            })
    }

    /**
     * Redraws the list, drops a selection that now points past the end, and dismisses the progress
     * dialog.
     */
    fun refreshProducts() {
        adapter.notifyDataSetChanged()
        if (selectedIndex >= products.size) {
            selectedIndex = -1
            this.selectedProduct = null
        }
        dismissProgressDialog()
    }

    /**
     * Selects the first product whose hotNote is exactly "Hot" among indexes 0 to 2; for [A,
     * B(Hot), C] that gives index 1. With no match, the previous selection is kept.
     */
    fun updateProductList() {
        run {
            var i: Int = 0
            val n: Int = products.size
            while (i < n) {
                if (i > 2) {
                    break
                }
                val product: VipPayProductBean = products.get(i)
                if ("Hot" == product.hotNote) {
                    selectedIndex = i
                    this.selectedProduct = product
                    break
                }
                i++
            }
        }
        adapter.setItems(products)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the products and VIP state refresh whenever the dialog comes
        // back to the front.
        loadVipInfo()
    }

    override fun onBackPressed() {
        // Back press is ignored
    }

    fun closeWithAnimation() {
        // The transition is set right after finish, so the close plays the bottom-view enter and
        // exit animations.
        finish()
        overridePendingTransition(R.anim.bottomview_anim_enter, R.anim.bottomview_anim_exit)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
