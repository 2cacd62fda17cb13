/*
 * Acknowledges a Google Play subscription purchase after the server answers the VIP notice. Only
 * code 0 continues: onBillingDisconnected is called if the activity is still alive, then
 * acknowledgePurchase is sent with the purchase token. CallbackDispatcher receives that result
 * along with the shared sku holder. A null token throws, and a null billing client skips the
 * acknowledgement.
 */
package app.callback

import app.beauty3.CallbackDispatcher
import com.android.billingclient.api.Purchase
import com.galnovo.main.activity.RechargeBaseActivity
import com.galnovo.common.http.HttpCallback
import kotlin.jvm.internal.Ref
import com.android.billingclient.api.AcknowledgePurchaseParams

/**
 * 通知服务端发放 VIP（订阅类商品）成功后确认购买的回调
 */
internal class PurchaseNotifyCallback(
  private val activity: RechargeBaseActivity,
  private val purchase: Purchase,
  private val sku: Ref.ObjectRef<String?>
) : HttpCallback() {

  override fun onSuccess(code: Int, msg: String?, cmds: Array<String>?) {
    if (code != 0) return
    if (!activity.isFinishing) {
      activity.onBillingDisconnected()
    }
    val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
    val billingClient = activity.billingClient
    billingClient?.acknowledgePurchase(
      AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build(),
      CallbackDispatcher(sku)
    )
  }
}
