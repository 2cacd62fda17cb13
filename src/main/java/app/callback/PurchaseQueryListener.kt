/*
 * Gathers the user's Google Play purchases of one type and settles them. History records are
 * rebuilt as Purchase objects, then the client's current queryPurchases list for the same type is
 * appended, so the same purchase can appear twice. In-app items are each logged as a ChatEvent,
 * and purchased but unacknowledged ones are consumed through PurchaseAckListener. Purchased but
 * unacknowledged subscriptions are reported to the server through notifyGoogleVip. Each item's sku
 * travels in a Ref.ObjectRef shared with the follow-up callback.
 */
package app.callback

import android.text.TextUtils
import app.event2.CallEvent
import app.event2.ChatEvent
import app.report.EventTracker
import app.res5.UserSession
import app.util2.AppPrefs
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.main.activity.RechargeBaseActivity
import kotlin.jvm.internal.Ref
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchaseHistoryResponseListener
import org.json.JSONException

/**
 * 充值页查询购买记录的回调：mode 为 0 时处理消耗性商品（INAPP），否则处理订阅商品（SUBS）。
 */
internal class PurchaseQueryListener(
  private val activity: RechargeBaseActivity,
  /** 0 = INAPP（消耗性），其他 = SUBS（订阅） */
  private val mode: Int
) : PurchaseHistoryResponseListener {

  override fun onPurchaseHistoryResponse(result: BillingResult, appList: List<PurchaseHistoryRecord>?) {
    // A non-zero response code or a null list stops everything before the client is queried.
    if (result.responseCode != 0 || appList == null) {
      return
    }
    "appList:${appList.size}"
    val list = ArrayList<Purchase>()
    for (index in 0 until appList.size) {
      val historyRecord = appList[index] as PurchaseHistoryRecord
      try {
        // 将购买历史记录转换为 Purchase
        val purchase = Purchase(historyRecord.originalJson, historyRecord.signature)
        purchase.skus[0]
        purchase.purchaseState
        purchase.developerPayload
        purchase.orderId
        list.add(purchase)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    // Without a billing client, the collected history records are dropped and nothing further
    // runs.
    val client = activity.billingClient ?: return
    // A mode of 0 selects "inapp"; any other value selects "subs".
    val skuType = if (mode == 0) "inapp" else "subs"
    val request = client.queryPurchases(skuType)
    val skuDetailsBeans = request.purchasesList
    if (skuDetailsBeans != null && skuDetailsBeans.size > 0) {
      for (j in 0 until skuDetailsBeans.size) {
        skuDetailsBeans[j].skus[0]
        skuDetailsBeans[j].purchaseState
        skuDetailsBeans[j].developerPayload
        skuDetailsBeans[j].orderId
        list.add(skuDetailsBeans[j])
      }
    }
    if (list.size <= 0) {
      return
    }
    if (list.isEmpty()) return
    for (purchase in list) {
      if (mode == 0) {
        // A null developerPayload is treated as empty, so the fallback chain below is taken.
        var str = purchase.developerPayload ?: ""
        val sku = Ref.ObjectRef<String?>()
        // The sku falls back in this order: developerPayload, then the obfuscated account id, then the AppPrefs value stored under
        // the purchase token.
        sku.element = if (TextUtils.isEmpty(str)) {
          val details = purchase.accountIdentifiers
          if (!TextUtils.isEmpty(details?.obfuscatedAccountId as String?)) {
            purchase.accountIdentifiers?.obfuscatedAccountId as String?
          } else {
            AppPrefs.getInstance().getString(purchase.purchaseToken)
          }
        } else str
        // Only the in-app branch uses activity.ownOrderId when all three sources are empty.
        if (TextUtils.isEmpty(sku.element)) {
          sku.element = activity.ownOrderId
        }
        // Every in-app entry is recorded, whatever its purchase state and acknowledged flag.
        EventTracker.recordEvent(
          ChatEvent(
            "01010000000",
            "eachCoin",
            sku.element,
            "" + purchase.purchaseState,
            purchase.purchaseToken,
            if (purchase.isAcknowledged) "1" else "0",
            purchase.skus[0],
            purchase.orderId,
            UserSession.getInstance().getUid()
          )
        )
        // Only purchaseState == 1 goes further. When not acknowledged, the token is sent through consumeAsync
        // with PurchaseAckListener; otherwise only a CallEvent is recorded.
        if (purchase.purchaseState == 1) {
          if (!purchase.isAcknowledged) {
            // A null token throws IllegalArgumentException, which ends the loop and leaves the
            // remaining purchases unprocessed.
            val purchaseToken = purchase.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")
            val billingClient = activity.billingClient
            // When billingClient is null, the consume request is skipped with no event recorded.
            billingClient?.consumeAsync(
              ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build(),
              PurchaseAckListener(activity, purchase, sku)
            )
          } else {
            // A purchased item that is already acknowledged is only logged as a CallEvent with
            // code 19.
            EventTracker.recordEvent(
              CallEvent(
                "01010000000",
                "eachCoin",
                sku.element,
                purchase.orderId,
                UserSession.getInstance().getUid(),
                19
              )
            )
          }
        }
      } else {
        // Subscriptions record no ChatEvent and continue only when purchaseState == 1 and not acknowledged.
        if (purchase.purchaseState != 1 || purchase.isAcknowledged) continue
        // This uses the same sku fallback as the in-app branch but without ownOrderId, so
        // sku.element can stay empty or null.
        var str2 = purchase.developerPayload ?: ""
        val sku = Ref.ObjectRef<String?>()
        sku.element = if (TextUtils.isEmpty(str2)) {
          val details = purchase.accountIdentifiers
          if (!TextUtils.isEmpty(details?.obfuscatedAccountId as String?)) {
            purchase.accountIdentifiers?.obfuscatedAccountId as String?
          } else {
            AppPrefs.getInstance().getString(purchase.purchaseToken)
          }
        } else str2
        // The token, sku, order id, package name and first sku id go to the server;
        // PurchaseNotifyCallback acknowledges the purchase only after a code 0 reply.
        CommonHttpUtil.notifyGoogleVip(purchase.purchaseToken, sku.element, purchase.orderId, purchase.packageName, purchase.skus[0], PurchaseNotifyCallback(activity, purchase, sku))
      }
    }
  }
}
