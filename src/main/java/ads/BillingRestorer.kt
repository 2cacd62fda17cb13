/*
 * Listens for billing client connection changes on behalf of an owner, holding both the client and
 * the owner only weakly. When setup succeeds and the owner is a RechargeBaseActivity, it marks
 * billing ready, queries in-app and subscription purchase history, and resends each unfinished
 * order saved in preferences to the server. On disconnect it clears the ready flag and reconnects
 * a limited number of times.
 */
package ads

import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingClient
import com.galnovo.main.activity.RechargeBaseActivity
import com.galnovo.main.bean.UnFinishPayOrderBean

import app.api.ServerApi
import app.callback.PaymentSuccessCallback2
import app.callback.PurchaseQueryListener
import app.util2.AppPrefs

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

import java.lang.ref.WeakReference

class BillingRestorer(client: BillingClient?, owner: Any) : BillingClientStateListener {
    private var retryCount = 0
    private val billingClient: WeakReference<BillingClient?>
    private val owner: WeakReference<Any>

    init {
        billingClient = WeakReference(client)
        this.owner = WeakReference(owner)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Only response code 0 counts as a successful setup; any other code does nothing here and
        // leaves the retry count unchanged.
        if (billingResult.responseCode == 0) {
            val owner2 = owner.get()
            if (owner2 != null && owner2 is RechargeBaseActivity) {
                owner2.isBillingReady = true
            }
            retryCount = 0

            val owner3 = owner.get()
            if (owner3 != null && owner3 is RechargeBaseActivity) {
                val activity: RechargeBaseActivity = owner3
                val client = activity.billingClient
                // Both queries use the client the activity holds, not the weakly held one; the
                // listener gets 0 for the in-app query and 1 for the subscription query.
                client?.queryPurchaseHistoryAsync(
                    "inapp",
                    PurchaseQueryListener(activity, 0)
                )
                val client2 = activity.billingClient
                client2?.queryPurchaseHistoryAsync(
                    "subs",
                    PurchaseQueryListener(activity, 1)
                )

                try {
                    // Unfinished orders are read back as JSON from the "unFinish_order"
                    // preference; a null parse result is replaced by an empty list so the loop
                    // below can run.
                    activity.unfinishedOrders = JSON.parseArray(
                        AppPrefs.getInstance().prefs.getString("unFinish_order", ""),
                        UnFinishPayOrderBean::class.java
                    )

                    if (activity.unfinishedOrders == null) {
                        activity.unfinishedOrders = ArrayList()
                    }

                    if (activity.unfinishedOrders != null && activity.unfinishedOrders!!.size > 0) {
                        for (bean in activity.unfinishedOrders!!) {
                            // One server call per stored order, each with its own callback built
                            // from that order bean.
                            ServerApi.finishGooglePay(
                                bean.packageName,
                                bean.sku,
                                bean.purchaseToken,
                                bean.orderId,
                                bean.ownOrderId,
                                bean.orderType,
                                PaymentSuccessCallback2(bean, activity)
                            )
                        }
                    }

                } catch (e: Exception) {
                    // A parse or call failure is only printed; the two history queries above have
                    // already been sent.
                    e.printStackTrace()

                }
            }
        }
    }

    /**
     * Marks billing not ready and calls startConnection(this) again at most 3 times. Only a code-0 result resets
     * the count, and a try is used up even when the client is gone.
     */
    override fun onBillingServiceDisconnected() {
        val owner2 = owner.get()
        if (owner2 != null && owner2 is RechargeBaseActivity) {
            owner2.isBillingReady = false
        }
        if (retryCount < 3) {
            val client = billingClient.get()
            client?.startConnection(this)
            retryCount++
        }
    }
}
