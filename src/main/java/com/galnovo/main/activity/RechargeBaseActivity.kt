/*
 * Base for screens that buy products through Google Play Billing; subclasses supply the product
 * type through getSkyType and process each bought item in handlePurchase. initContent builds the
 * BillingClient with a PurchaseUpdateListener and starts its connection through BillingRestorer.
 * launchPurchaseFlow queries SKU details only while isBillingReady is true, and SkuDetailsCallback
 * opens the purchase screen for the first SKU returned. Results come back to onPurchasesUpdated,
 * which hands purchases to handlePurchase or reports errors. Orders added to unfinishedOrders are
 * written to preferences as JSON when the activity is destroyed.
 */
package com.galnovo.main.activity

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.StandInBillingClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.bean.UnFinishPayOrderBean
import ads.BillingReporter
import ads.BillingRestorer
import app.bundle.BundleBuilder
import app.callback.RechargeCallback
import app.callback.VipCheckAction
import app.chat.util.SharedPrefsWriter
import app.dialog.ConfirmDialog
import app.dialog.PayProgressDialog
import app.event2.UserBehaviorEvent
import app.report.EventTracker
import app.res3.StringIds
import app.res5.UserSession
import app.util2.AppPrefs
import app.util2.StringResolver
import app.util2.ToastUtil
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsResponseListener
import java.lang.ref.WeakReference
import java.util.Objects

abstract class RechargeBaseActivity : CommonBaseActivity() {
    /**
     * Set to true after a user-cancelled result, whether or not the error dialog could actually be
     * shown.
     */
    var errorDialogShown = false
    /**
     * Becomes true once a successful purchase update arrives, even if its list was empty.
     */
    var playBilling = false
    var progressDialog: PayProgressDialog? = null
    var billingClient: BillingClient? = null


    /**
     * Product type from getSkyType, used in billing reports and failure events; launchPurchaseFlow
     * takes its own type argument for the query.
     */
    @JvmField
    var skyType: String = ""

    /**
     * Included in failure reports and events; launchPurchaseFlow receives a separate order id
     * argument that goes into the billing flow.
     */
    @JvmField
    var ownOrderId: String = ""
    var purchasePending = false
    var cachedFlag: Boolean? = null
    var vipRequested : Boolean = false
    var wasPaused: Boolean = false


    /**
     * Created by addUnfinishedOrder on its first call and null until then; only a non-null list is
     * saved in onDestroy.
     */
    var unfinishedOrders: MutableList<UnFinishPayOrderBean>? = null
    /**
     * Gate for launchPurchaseFlow: while it is false, a purchase attempt starts a new connection
     * instead of querying.
     */
    var isBillingReady: Boolean = false

    override fun initContent() {
        super.initContent()
        skyType = getSkyType()
        val purchaseUpdateListener = PurchaseUpdateListener(this)
        // The listener receives every purchase result for this client, and the billing library
        // requires enablePendingPurchases before build.
        billingClient = StandInBillingClient.newClientBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases().build()

        billingClient?.startConnection(BillingRestorer(billingClient!!,this))

    }

    /**
     * Holds the activity only weakly, so a late billing callback does not keep it in memory; such
     * a callback returns at once when the activity is gone.
     */
    class PurchaseUpdateListener(activity: RechargeBaseActivity) :
        PurchasesUpdatedListener {
        val activityRef: WeakReference<RechargeBaseActivity> =
            WeakReference(activity)

        override fun onPurchasesUpdated(
            billingResult: BillingResult,
            list: List<Purchase>?,
        ) {
            val activity = activityRef.get() ?: return
            val responseCode = billingResult.responseCode
            // Code 0 is the billing library's OK and 1 is USER_CANCELED. An OK result with a null
            // list falls through to the last branch and is only reported.
            if (responseCode == 0 && list != null) {
             list.forEach { purchase: Purchase ->
                    activity.handlePurchase(purchase)

                }
                // Set after the loop, so it also becomes true for an empty list.
                activity.playBilling = true
                val fire = FirebaseAnalytics.getInstance(activity)
                fire.setUserProperty("payment_user","1")
            } else if (responseCode == 1) {
                BillingReporter.reportEvent("GOOGLEPLAY",activity.ownOrderId,activity.skyType,responseCode,billingResult.debugMessage)
                val lifecycleOwner: Lifecycle = activity.lifecycle
                // A dialog fragment must not be shown after the activity's state is saved, so the
                // dialog appears only from STARTED on. The report above is sent in either case.
                if (lifecycleOwner.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    val title = StringResolver.getString(StringIds.payment_error)
                    val content = StringResolver.getString(StringIds.something_wrong)
                    val service = StringResolver.getString(StringIds.contact_customer_service)
                    val dialog = ConfirmDialog()
                    val bundle = BundleBuilder.create("title", title, "content", content)
                    bundle.putString("buttonText", service)
                    dialog.arguments = bundle
                    dialog.confirmAction = VipCheckAction(activity, dialog)
                    dialog.show(activity.supportFragmentManager, "CommonSheetDialogFragment")
                }

                activity.errorDialogShown = true

            } else {
                BillingReporter.reportEvent("GOOGLEPLAY",activity.ownOrderId,activity.skyType,responseCode,billingResult.debugMessage)

            }
        }
    }

    /**
     * Receives the SKU query started by launchPurchaseFlow and opens the purchase screen. Every
     * reference is weak. A collected activity turns the launch code into -1, so the failure event
     * and toast still happen, and the progress dialog is dismissed at the end of each path.
     */
    class SkuDetailsCallback(
        activity: RechargeBaseActivity,
        googleProductId: String,
        ownOrderId: String,
    ) : SkuDetailsResponseListener {
        val activityRef: WeakReference<RechargeBaseActivity> =
            WeakReference(activity)
        val skuIdsRef: WeakReference<String> = WeakReference(googleProductId)
        val ownOrderIdRef: WeakReference<String> =
            WeakReference(ownOrderId)
        override fun onSkuDetailsResponse(
            billingResult: BillingResult,
            skuDetailsList: List<SkuDetails>?,
        ) {
            val activity: RechargeBaseActivity? = activityRef.get()
            val skuId: String? = skuIdsRef.get()
            val result = billingResult.responseCode
            if (result == 0 && skuDetailsList != null) {
              skuDetailsList.forEach { skuDetails: SkuDetails ->
                    val sku = skuDetails.sku
                    val price = skuDetails.price
                    if (skuId == sku) {
                        Objects.toString(skuIdsRef)
                    }
                }

                // Only the first SKU is bought, and launchPurchaseFlow queries a single product
                // id. An empty list launches nothing and shows no toast.
                if (skuDetailsList.isNotEmpty()) {
                    val ownOrderId: String? = ownOrderIdRef.get()
                    val flowParams = if (ownOrderId != null) {
                        val builder = BillingFlowParams.newBuilder()
                        builder.setSkuDetails(skuDetailsList[0])
                        builder.setObfuscatedAccountId(ownOrderId)
                        builder.build()
                    } else {
                        val builder = BillingFlowParams.newBuilder()
                        builder.setSkuDetails(skuDetailsList[0])
                        builder.build()
                    }
                    val launchCode = activity?.billingClient?.launchBillingFlow(activity,
                        flowParams)?.responseCode
                        ?: -1
                    // Any code other than 0, including -1 from a missing activity or client,
                    // records the failure event and shows the network toast.
                    if (launchCode != 0) {
                        //支付失败 未知的原因
                        val  userBehaviorEvent = UserBehaviorEvent("01010000000",activity?.skyType,activity?.ownOrderId,skuId,
                            UserSession.getInstance().getUid())
                        EventTracker.recordEvent(userBehaviorEvent)

                        ToastUtil.show(StringResolver.getString(StringIds.net_work_broken))
                    }
                }
            } else {
                // A failed query or a null list shows the same toast without recording an event.
                ToastUtil.show(StringResolver.getString(StringIds.net_work_broken))
            }
            activity?.dismissProgressDialog()
        }
    }

    fun setOwnOrderId(orderId: String) {
        ownOrderId = orderId
    }

    open fun onBillingConnected() {

    }

    open fun onBillingDisconnected() {

    }

    abstract fun getSkyType(): String


    /**
     * Both the not-ready branch here and SkuDetailsCallback call dismissProgressDialog, so a
     * dialog opened earlier with showProgressDialog closes when the attempt ends. Example: with
     * isBillingReady false, purchasePending is reset, a toast appears, a new connection starts and
     * the dialog closes without any query.
     */
    fun launchPurchaseFlow(googleProductId: String, skyType: String, ownOrderId: String) {
        if (isBillingReady) {
            val skuList = ArrayList<String>()
            skuList.add(googleProductId)
            val builder = SkuDetailsParams.newBuilder()
            builder.setSkusList(ArrayList(skuList))
            builder.setType(skyType)
            billingClient?.let { client ->
                val params = builder.build()
                client.querySkuDetailsAsync(
                    params,
                    SkuDetailsCallback(this,googleProductId,ownOrderId)
                )
            }
        } else {
            purchasePending = false
            ToastUtil.show("Google pay is unavailable, Please try again later")
            billingClient?.startConnection(BillingRestorer(billingClient!!,this))
            dismissProgressDialog()
        }
    }

    /**
     * Synchronized on the activity, like showProgressDialog, so the field is checked and cleared
     * together. dismissAllowingStateLoss does not throw after state is saved, and clearing the
     * field lets the next showProgressDialog build a fresh dialog; a dialog that was never added
     * is simply dropped.
     */
    fun dismissProgressDialog() {
        synchronized(this) {
            progressDialog?.let {
                if (it.isAdded) {
                    it.dismissAllowingStateLoss()
                }
                progressDialog = null
            }
        }
    }

     abstract fun handlePurchase(purchase: Purchase)


     /**
      * Appends without a duplicate check. On the first call the list is null, so the safe-call add
      * yields null and the run block creates the list and adds to it. Example: two calls with the
      * same bean leave two entries.
      */
     fun addUnfinishedOrder(unFinishPayOrderBean: UnFinishPayOrderBean) {
        try {
            unfinishedOrders?.add(unFinishPayOrderBean)?:run {
                unfinishedOrders= mutableListOf()
                unfinishedOrders?.add(unFinishPayOrderBean)
            }

        }catch (e:Exception){
            e.printStackTrace()

        }
    }

    /**
     * Removes only the first equal entry, and does nothing while the list is null.
     */
    fun removeUnfinishedOrder(unFinishPayOrderBean: UnFinishPayOrderBean) {
        try {
            unfinishedOrders?.remove(unFinishPayOrderBean)
        }catch (e:Exception){
            e.printStackTrace()

        }
    }

    companion object {

        const val DEFAULT_INT: Int = 0
    }

    /**
     * Creates and shows a dialog only when none is held, so repeated calls before
     * dismissProgressDialog still show a single dialog.
     */
    fun showProgressDialog() {
        synchronized(this) {
            if (progressDialog == null) {
                val dialog = PayProgressDialog()
                val bundle = Bundle()
                bundle.putString("title", null)
                dialog.arguments = bundle
                progressDialog = dialog
                dialog.show(supportFragmentManager, "progressBeforePaying")
            }
        }
    }

    /**
     * The order list is saved before super.onDestroy, and it overwrites "unFinish_order" each
     * time; a null list leaves the stored value untouched. The client connection is closed and the
     * field nulled afterwards, so later safe calls on billingClient do nothing.
     */
    override fun onDestroy() {
        unfinishedOrders?.let {
            SharedPrefsWriter.putString(AppPrefs.getInstance().prefs, "unFinish_order", JSON.toJSONString(it))
        }
        super.onDestroy()
        billingClient?.endConnection()
        billingClient = null
    }

    override fun onResume() {
        super.onResume()

        // vipRequested is never reset here, so getMyVip runs only on the first resume of each
        // activity instance.
        wasPaused = false
        if (!vipRequested) {
            vipRequested = true
            CommonHttpUtil.getMyVip(RechargeCallback(this))
        }

    }
}
