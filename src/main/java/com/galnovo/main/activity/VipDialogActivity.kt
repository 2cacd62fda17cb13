/*
 * Shows a VIP subscription screen over a looping background video, with a pager of privilege pages
 * and radio-button dots, a three-column grid of at most three products, and a continue button that
 * asks the server for a Google Play order. Products are first drawn from the JSON list cached in
 * preferences under "vipPayProductList", then replaced on every onResume by loadVipInfo, which
 * also rewrites that cache. bindProducts preselects a product and hands the list to the adapter,
 * whose convert styles the row at selectedIndex. handlePurchase either acknowledges a bought
 * purchase through the billing client or, once it is acknowledged, records it with the order id
 * found in orderIdMap for its first sku. The MediaPlayer is created and prepared in initContent,
 * attached through the surface callbacks, paused and restarted with the activity, and released in
 * onDestroy.
 */
package com.galnovo.main.activity

import adapter2.CommonViewHolder
import adapter2.DelegateAdapter
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentTracker
import app.callback.CallbackDispatcher
import app.callback.MediaPrepareListener
import app.callback.VipOrderCallback3
import app.callback.VipPageChangeListener
import app.callback.VipPageSwitchTask
import app.callback.VipPrivilegeUtils
import app.chat.util.SharedPrefsWriter
import app.event2.ActivityEvent
import app.event2.UserBehaviorEvent
import app.feed.ui.VipPrivilegePagerAdapter
import app.report.EventTracker
import app.res3.ColorRes
import app.res3.DrawableIds
import app.res3.LayoutRes
import res.RawRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.CommonUtils
import app.util2.DebouncedClickListener
import app.util2.FontUtils
import app.util2.StringResolver
import app.util2.StringUtils
import app.util2.ToastUtil
import core.ChatHolder
import click.ActionClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.CommonAppContext
import com.galnovo.common.custom.ultraviewpager.UltraViewPager
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.main.bean.VipInfoBean
import com.galnovo.main.bean.VipPayProductBean
import com.galnovo.main.bean.VipPayWayBean
import com.galnovo.main.bean.VipPrivilegeBean
import java.io.IOException
import java.util.Locale
import analytics.AnalyticsBundles
import com.android.billingclient.api.AcknowledgePurchaseParams
import config.RemoteConfig

@Route(path = "/main/VipDialogActivity")
class VipDialogActivity : RechargeBaseActivity(), SurfaceHolder.Callback {

    /**
     * Replaced as a whole by the cached list and by each server reply; bindProducts and
     * refreshProductList both read it.
     */
    var products: java.util.ArrayList<VipPayProductBean> = arrayListOf()
    var vipInfo: VipInfoBean? = null
    lateinit var adapter: DelegateAdapter<VipPayProductBean>
    var payWay: VipPayWayBean? = null // 支付方式
    /**
     * -1 means nothing is selected; convert compares each row position with it, so a change shows
     * only after the adapter rebinds.
     */
    var selectedIndex = -1
    /**
     * Stays null until bindProducts finds a "Hot" product; while it is null the continue button
     * shows a toast instead of ordering.
     */
    var selectedProduct: VipPayProductBean? = null
    /** Our order id per Google product id, read when the purchase is acknowledged. */
    val ownOrderIds = HashMap<String, String>()
    /**
     * Created in initContent and released in onDestroy, so no method may touch it after onDestroy.
     */
    lateinit var player: MediaPlayer
    private lateinit var holder: SurfaceHolder
    private var prePageType: String? = ""
    /**
     * Keyed by Google sku; handlePurchase looks up the first sku of an acknowledged purchase here
     * to attach the related order id to its report.
     */
    val orderIdMap = HashMap<String, String>(8)

    override fun getLayoutId(): Int = LayoutRes.activity_vip_dialog
    override fun isStatusBarWhite(): Boolean = true
    override fun canSwipeBack(): Boolean = false
    override fun shouldSkipSystemInsets(): Boolean = true
    override fun getSkyType(): String = "vip"

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun initContent() {
        super.initContent()
        // Index of the privilege page to open first, also used to check the matching dot; with no
        // extra it is 6, and a value outside the page indices leaves every dot unchecked.
        val vipShowType = intent.getIntExtra("vip_dialog_ui", 6)
        val listPage = ArrayList<VipPrivilegeBean>().apply {
            // Each addPrivilege call receives the bean built so far, an icon and this list, and
            // its result is given the next title and description; only the last bean gets its icon
            // set directly and is added here.
            var privilege = VipPrivilegeBean().setItemTitle(StringResolver.resolve(StringIds.vip_item_0_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_0_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item0, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_1_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_1_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item1, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_2_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_2_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item2, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_3_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_3_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item3, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_4_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_4_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item4, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_5_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_5_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item5, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_6_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_6_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item6, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_7_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_7_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item7, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_8_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_8_2))
            privilege = VipPrivilegeUtils.addPrivilege(privilege, DrawableIds.icon_vip_item8, this).setItemTitle(StringResolver.resolve(StringIds.vip_item_9_1)).setItemDesc(StringResolver.resolve(StringIds.vip_item_9_2)).setIconResId(DrawableIds.icon_vip_item9)
            add(privilege)
        }

        if (listPage.size > 0) {
            for (index in listPage.indices) {
                val dotView = LayoutInflater.from(this).inflate(LayoutRes.view_vip_indicator, findViewById<RadioGroup>(ViewIds.radioGroup), false) as RadioButton
                // Ids start at 10000, so the dot for page index 3 gets id 10003.
                dotView.id = 10000 + index
                if (index == vipShowType) dotView.isChecked = true
                findViewById<RadioGroup>(ViewIds.radioGroup).addView(dotView)
            }
        }
        findViewById<UltraViewPager>(ViewIds.ultraViewPager).viewPager.addOnPageChangeListener(VipPageChangeListener(this, listPage.size))
        val vipPrivilegePagerAdapter = VipPrivilegePagerAdapter(listPage)
        findViewById<UltraViewPager>(ViewIds.ultraViewPager).adapter = vipPrivilegePagerAdapter
        // Posted to the view's queue so the switch to vipShowType runs after the adapter set above
        // is in place.
        findViewById<UltraViewPager>(ViewIds.ultraViewPager).post(VipPageSwitchTask(this, vipShowType))

        val surfaceView = findViewById<SurfaceView>(ViewIds.surfaceView)
        // This activity is the surface callback, so surfaceChanged attaches the player to the
        // surface; keep-screen-on holds while the surface is shown.
        holder = surfaceView.holder.apply {
            addCallback(this@VipDialogActivity)
            setKeepScreenOn(true)
        }
        player = MediaPlayer()
        player.setOnPreparedListener(MediaPrepareListener(this))
        try {
            val descriptor = resources.openRawResourceFd(RawRes.login)
            with(player) {
                // A raw resource sits inside the APK, so the player needs the descriptor's start
                // offset and length; use closes the descriptor once the source is set.
                descriptor.use { setDataSource(it.fileDescriptor, it.startOffset, it.length) }
                setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                isLooping = true
                // prepare is synchronous, so the video is ready, or the IOException printed,
                // before initContent goes on.
                prepare()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Three columns, together with the getItemCount cap of three, keep all products in one
        // row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = gridLayoutManager
        adapter = object : DelegateAdapter<VipPayProductBean>(this, LayoutRes.item_vip_dialog) {
            override fun convert(holder: CommonViewHolder, bean: VipPayProductBean, position: Int) {
                with(holder) {
                    setInvisible(ViewIds.tv_describe, !bean.hotNote.isNullOrEmpty())
                    setText2(ViewIds.tv_describe, bean.hotNote)
                    // The name is split at its first space: "12 months" shows "12" and "months"; a
                    // name with no space shows the whole name in both views, because
                    // substringAfter returns the input when the space is missing.
                    setText2(ViewIds.tv_name_number, bean.name.trim().substringBefore(" "))
                    setText2(ViewIds.tv_name_data, bean.name.trim().substringAfter(" "))
                    // USD amounts appear as sent, for example "USD 9.99"; any other prefix has its
                    // amount passed through StringUtils.formatCoin.
                    setText2(ViewIds.tv_price, if (bean.payPrefix == "USD") "${bean.payPrefix} ${bean.coinMoney}" else "${bean.payPrefix} ${StringUtils.formatCoin(bean.coinMoney)}")
                    setText2(ViewIds.tv_discounts, bean.saleNote)
                    // Only the row at selectedIndex is marked selected, hides its top view and
                    // gets the highlight line color.
                    setSelected2(ViewIds.item_root, position == selectedIndex)
                    setVisible(ViewIds.view_top, position != selectedIndex)
                    getView<View>(ViewIds.view_line).setBackgroundColor(this@VipDialogActivity.getColor(if (position == selectedIndex) ColorRes.color_FFD780 else ColorRes.vip_dialog_item_bottom_line_color))
                }
            }

            override fun onViewHolderCreated(holder: CommonViewHolder, itemView: View?) {
                with(holder) {
                    // Fonts are applied once per created holder here, not on every bind.
                    FontUtils.applyFont(getView(ViewIds.tv_name_number) as TextView)
                    FontUtils.applyFont(getView(ViewIds.tv_name_data) as TextView)
                    FontUtils.applyFont(getView(ViewIds.tv_discounts) as TextView)
                }
            }

            override fun getItemCount(): Int {
                // Caps the grid at three items, so five products show only the first three;
                // bindProducts searches the same first three.
                return if (items?.size!! <= 3) super.getItemCount() else 3
            }
        }
        adapter.onItemClickListener = app.beauty3.CallbackDispatcher(this)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        RemoteConfig.getInstance().getString("fire_is_promotion")
        findViewById<ImageView>(ViewIds.ivClose).setOnClickListener(ActionClickListener(this))
        // Debounced so repeated taps do not start several order requests.
        findViewById<Button>(ViewIds.btnContinue).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (null == selectedProduct) {
                    ToastUtil.showToast(StringIds.auth_tip_49)
                } else {
                    showProgressDialog()
                    CommonUtils.reportVipPurchase(selectedProduct!!.coinMoney, selectedProduct!!.id, selectedProduct!!.payPrefix, payWay?.name)
                    EventTracker.recordEvent(ActivityEvent("01010140101", "", "", 25))

                    val bundle = HashMap<String, String>(5)
                    bundle["uid"] = UserSession.getInstance().getUid()
                    bundle["token"] = UserSession.getInstance().getToken()
                    bundle["vipid"] = selectedProduct!!.id
                    bundle["money"] = selectedProduct!!.coinMoney
                    // The order request carries the user's uid and token, the product id and
                    // price, and always marks it as a subscription; VipOrderCallback3 receives the
                    // reply together with this activity.
                    bundle["is_subscription"] = "1"
                    CommonHttpUtil.getGooglePlayVipOrder(bundle, VipOrderCallback3(this@VipDialogActivity))
                }
                // Reported on every tap, including taps made with no product selected.
                CommentTracker.report("01010140101", 19)
            }
        })

        // Logs which method opened the popup, taken from the "firebase_type" extra.
        val parameters = AnalyticsBundles.of("method", intent.getStringExtra("firebase_type"))
        FirebaseAnalytics.getInstance(CommonAppContext.instance).logEvent("fire_popup_vip_purchase", parameters)

        prePageType = intent.getStringExtra("pre_page_type")
        // Openings from the feed report a fixed source; all others report the "pre_page_type"
        // extra, and a failure while recording is only printed.
        if (intent.getBooleanExtra("is_feed", false)) {
            EventTracker.recordEvent(UserBehaviorEvent("01010140000", "feed_guideVIP", "", 25))
        } else {
            try {
                EventTracker.recordEvent(UserBehaviorEvent("01010140000", prePageType, "", 25))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Cached products are shown at once, before the network reply from loadVipInfo in onResume
        // replaces them.
        val productListJson = AppPrefs.getInstance().prefs.getString("vipPayProductList", "")
        if (productListJson.isNotEmpty()) {
            products = ArrayList<VipPayProductBean>(JSON.parseArray(productListJson, VipPayProductBean::class.java))
            bindProducts()
        }
    }

    override fun onBillingDisconnected() {
        // A lost billing connection triggers a fresh VIP info request, so the product list is
        // rebuilt from the server.
        loadVipInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped only when playing, then released; after this no other method may
        // use it.
        if (player.isPlaying) {
            player.stop()
        }
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // Products are fetched again on every resume, not only the first, and the video restarts
        // if it was paused.
        loadVipInfo()
        if (player.isPlaying.not()) player.start()
    }

    fun loadVipInfo() {
        // The channel value stored under "google-pro" is sent as the product id, together with the
        // device's country code.
        val productId = ChatHolder.getChannel(applicationContext, "google-pro")
        CommonHttpUtil.getMyGlobalVip(Locale.getDefault().country, productId, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<out String>?) {
                // Replies with a non-zero code or no info are ignored without a message; only the
                // first info element is parsed.
                if (code == 0 && !info.isNullOrEmpty()) {
                    vipInfo = JSON.parseObject(info[0], VipInfoBean::class.java)
                    if (!vipInfo?.paylist.isNullOrEmpty()) {
                        // Only the first pay way is used, and its product list becomes products.
                        payWay = vipInfo?.paylist?.get(0)
                        products = payWay?.list as ArrayList<VipPayProductBean>
                        // update product list cache
                        if (products.isNotEmpty()) {
                            val jsonArray = JSON.toJSONString(products)
                            SharedPrefsWriter.writeString(AppPrefs.getInstance().prefs, "vipPayProductList", jsonArray)
                        }
                        bindProducts()

                    } else {
                        // Shown when the reply has no pay way, leaving the current products in
                        // place.
                        ToastUtil.showToast(StringIds.auth_tip_48)
                    }
                }
            }
        })
    }

    fun refreshProductList() {
        // Rebinds the grid, then clears a selection that points past the list, so selectedIndex 2
        // with two products becomes -1 and selectedProduct null, and finally dismisses the
        // progress dialog.
        adapter.notifyDataSetChanged()
        if (selectedIndex >= products.size) {
            selectedIndex = -1
            selectedProduct = null
        }
        dismissProgressDialog()
    }

    override fun handlePurchase(purchase: Purchase) {
        // Purchases are handled only when purchaseState is 1. When acknowledged the purchase is logged;
        // otherwise it is passed to billingClient with its purchase token.
        if (purchase.purchaseState == 1) {
            if (purchase.isAcknowledged) {
                // reportGooglePlayData
                val param: String
                // Only the first sku of the purchase is looked up; an order id that is missing or
                // empty in orderIdMap is reported as an empty string.
                if (orderIdMap.containsKey(purchase.skus[0])) {
                    val relateOrderId = orderIdMap[purchase.skus[0]]
                    param = if (TextUtils.isEmpty(relateOrderId)) "" else relateOrderId!!
                    EventTracker.recordEvent(ActivityEvent("01010000000", "vip", param, "GOOGLEPLAY", 8))
                } else {
                    EventTracker.recordEvent(ActivityEvent("01010000000", "vip", "", "GOOGLEPLAY", 8))
                }
            } else {
                // acknowledgePurchase
                val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                // If billingClient is null the acknowledge is skipped; CallbackDispatcher receives
                // this activity and the purchase to handle the result.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams, CallbackDispatcher(this, purchase))
            }
        }
    }

    fun bindProducts() {
        // Picks the first product whose hotNote is exactly "Hot" among indices 0 to 2, the only
        // rows the grid shows; notes [null, "Hot", "Hot"] select index 1. With no match the
        // earlier selection is kept.
        for (index in products.indices) {
            if (index > 2) break
            if ("Hot" == products[index].hotNote) {
                selectedIndex = index
                selectedProduct = products[selectedIndex]
                break
            }
        }
        adapter.setItems(products)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Attaches the player every time the surface changes, so the video draws on the current
        // surface.
        player.setDisplay(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
    }
}
