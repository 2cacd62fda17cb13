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
import l2.f_2
import l2.g_2
import l2.i_2
import org.json.JSONException

/**
 * 充值页查询购买记录的回调：mode 为 0 时处理消耗性商品（INAPP），否则处理订阅商品（SUBS）。
 */
internal class PurchaseQueryListener(
  private val activity: RechargeBaseActivity,
  /** 0 = INAPP（消耗性），其他 = SUBS（订阅） */
  private val mode: Int
) : i_2 {

  override fun a(result: f_2, appList: List<*>?) {
    // A non-zero result code or a null list ends the callback here, with nothing recorded or sent.
    if (result.a != 0 || appList == null) {
      return
    }
    "appList:${appList.size}"
    val list = ArrayList<Purchase>()
    for (index in 0 until appList.size) {
      // Every element is cast to PurchaseHistoryRecord. A record whose data throws JSONException
      // is skipped, and the remaining records are still converted.
      val historyRecord = appList[index] as PurchaseHistoryRecord
      try {
        // 将购买历史记录转换为 Purchase
        val purchase = Purchase(historyRecord.a, historyRecord.b)
        purchase.g()
        purchase.e()
        purchase.b()
        purchase.c()
        list.add(purchase)
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    // Without a billing client, the history records converted so far are dropped as well.
    val client = activity.billingClient ?: return
    // Mode 0 queries "inapp" and any other value queries "subs", matching the branch taken below.
    val skuType = if (mode == 0) "inapp" else "subs"
    val request = client.f(skuType)
    val skuDetailsBeans = request.a
    // These results are appended after the history records, and neither list is checked against
    // the other.
    if (skuDetailsBeans != null && skuDetailsBeans.size > 0) {
      for (j in 0 until skuDetailsBeans.size) {
        skuDetailsBeans[j].g()
        skuDetailsBeans[j].e()
        skuDetailsBeans[j].b()
        skuDetailsBeans[j].c()
        list.add(skuDetailsBeans[j])
      }
    }
    if (list.size <= 0) {
      return
    }
    if (list.isEmpty()) return
    for (purchase in list) {
      if (mode == 0) {
        var str = purchase.b() ?: ""
        val sku = Ref.ObjectRef<String?>()
        // The sku falls back in this order: b(), then a()?.d, then the AppPrefs value stored under
        // the token f().
        sku.element = if (TextUtils.isEmpty(str)) {
          val details = purchase.a()
          if (!TextUtils.isEmpty(details?.d as String?)) {
            purchase.a()?.d as String?
          } else {
            AppPrefs.getInstance().getString(purchase.f())
          }
        } else str
        // Only the in-app branch has this last fallback to activity.ownOrderId.
        if (TextUtils.isEmpty(sku.element)) {
          sku.element = activity.ownOrderId
        }
        // Every in-app entry is recorded, whatever its e() and h() values.
        EventTracker.recordEvent(
          ChatEvent(
            "01010000000",
            "eachCoin",
            sku.element,
            "" + purchase.e(),
            purchase.f(),
            if (purchase.h()) "1" else "0",
            purchase.g(),
            purchase.c(),
            UserSession.getInstance().getUid()
          )
        )
        // Only e() == 1 goes further. When h() is false, the token is sent through billingClient.b
        // with PurchaseAckListener; otherwise only a CallEvent is recorded.
        if (purchase.e() == 1) {
          if (!purchase.h()) {
            // A null token throws here and abandons the rest of the list.
            val purchaseToken = purchase.f() ?: throw IllegalArgumentException("Purchase token must be set")
            val billingClient = activity.billingClient
            billingClient?.b(
              g_2().apply { a = purchaseToken },
              PurchaseAckListener(activity, purchase, sku)
            )
          } else {
            EventTracker.recordEvent(
              CallEvent(
                "01010000000",
                "eachCoin",
                sku.element,
                purchase.c(),
                UserSession.getInstance().getUid(),
                19
              )
            )
          }
        }
      } else {
        // Subscriptions record no ChatEvent and continue only when e() == 1 and h() is false.
        if (purchase.e() != 1 || purchase.h()) continue
        var str2 = purchase.b() ?: ""
        val sku = Ref.ObjectRef<String?>()
        sku.element = if (TextUtils.isEmpty(str2)) {
          val details = purchase.a()
          if (!TextUtils.isEmpty(details?.d as String?)) {
            purchase.a()?.d as String?
          } else {
            AppPrefs.getInstance().getString(purchase.f())
          }
        } else str2
        CommonHttpUtil.notifyGoogleVip(purchase.f(), sku.element, purchase.c(), purchase.d(), purchase.g(), PurchaseNotifyCallback(activity, purchase, sku))
      }
    }
  }
}
