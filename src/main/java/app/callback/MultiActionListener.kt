/*
 * Groups several unrelated callbacks into one class. Each secondary constructor stores a kind
 * number with a target and a data object, and the interface methods cast those objects back
 * according to the kind. Google Play billing results go to server verification, analytics or the
 * owning activity. An animation end moves a preload screen forward, a finished upload submits a
 * wall photo request, a menu click opens a report dialog, and a picked value goes to a profile
 * item. Only methods used by several kinds branch on the kind; the rest cast directly, so each
 * instance must reach only its own interface.
 */
package app.callback

import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import app.api.ServerApi
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.daimajia.androidanimations.library.YoYo
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.http.HttpClient
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.CrmPreloadActivity
import com.galnovo.main.activity.MyInfoEditActivity
import com.galnovo.main.activity.PrepareMatchRechargeDialogActivity
import com.galnovo.main.activity.RechargeActivity
import com.galnovo.main.activity.UserHomeActivityV3
import com.galnovo.main.activity.VipDialogActivityV2
import com.galnovo.main.activity.VisitorsV2VipRechargeActivity
import com.galnovo.main.bean.FeedInfo
import com.galnovo.main.guide.BaseInfoItem
import app.dialog.ReportOptionsDialog
import app.event2.ChatEvent as PayFailEvent
import app.event2.CallEvent as PaySuccessEvent
import app.event2.ActivityEvent as VipPayEvent
import app.match.ReportOptionsHandler
import app.match.StoryFragment
import app.report.EventTracker
import app.res3.StringIds
import app.res5.UserSession
import upload.UploadCallback
import upload.UploadItem
import app.util2.Md5Util

/**
 * kind selects the branch, while target and data hold the objects the matching constructor
 * received, stored as Any and cast back in each method.
 */
class MultiActionListener private constructor(private val kind: Int, private val target: Any, private val data: Any) :
    YoYo.AnimatorCallback,
    ConsumeResponseListener,
    UploadCallback,
    DialogUitl.ResultListener,
    AcknowledgePurchaseResponseListener,
    DialogUitl.ItemClickListener {
    /**
     * Only kinds 1, 3 and 4 are meant for this method. Kind 1 reads target as the purchase and
     * data as the server-side order id.
     */
    override fun onConsumeResponse(result: BillingResult, token: String) {
        when (kind) {
            1 -> {
                val purchase = target as Purchase
                val orderId = data as String
                val code = result.responseCode
                // Code 0 is the billing OK code. The purchase's first SKU and its token are sent
                // for server verification and a success event is recorded. Any other code records
                // a failure event that carries the code as text.
                if (code == 0) {
                    ServerApi.verifyGooglePay(
                        purchase.packageName, purchase.skus[0], purchase.purchaseToken, purchase.orderId, orderId, 1,
                        PaymentNotifyCallback(orderId, purchase.orderId)
                    )
                    EventTracker.recordEvent(
                        PaySuccessEvent("01010000000", "main", orderId, purchase.orderId, UserSession.get().userId(), 20)
                    )
                } else {
                    EventTracker.recordEvent(
                        PayFailEvent("01010000000", "main", orderId, purchase.orderId, UserSession.get().userId(), "" + code, 20)
                    )
                }
            }
            // Kind 3 and the default branch (kind 4) pass the purchase, owning activity, result
            // and token to static handlers on those activities.
            3 -> PrepareMatchRechargeDialogActivity.onConsumeResponse(
                target as Purchase, data as PrepareMatchRechargeDialogActivity, result, token
            )
            else -> RechargeActivity.handleConsumeResponse(
                target as Purchase, data as RechargeActivity, result, token
            )
        }
    }

    /**
     * Kind 6 and the default branch (kind 7) both read data as the order id and target as the
     * activity. On code 0, each logs a PaymentSuccess event to Firebase Analytics with the order
     * id and user id, then records a VIP payment event.
     */
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        when (kind) {
            6 -> {
                val orderId = data as String
                val activity = target as VipDialogActivityV2
                if (result.responseCode == 0) {
                    val bundle = Bundle()
                    bundle.putString("spm", "01010000000")
                    bundle.putString("trade_id", orderId)
                    bundle.putString("uid", UserSession.get().userInfo().id)
                    val instance = FirebaseAnalytics.getInstance(activity.mContext)
                    instance.setUserId(UserSession.get().userInfo().id)
                    instance.logEvent("PaymentSuccess", bundle)
                    EventTracker.recordEvent(
                        VipPayEvent("01010000000", "vip", if (TextUtils.isEmpty(orderId)) "" else orderId, "GOOGLEPLAY", 8)
                    )
                }
                // This runs whatever the response code is, so the VIP dialog closes on a failed
                // acknowledgement as well.
                activity.closeWithAnimation()
            }
            else -> {
                val orderId = data as String
                val activity = target as VisitorsV2VipRechargeActivity
                if (result.responseCode == 0) {
                    val bundle = Bundle()
                    bundle.putString("spm", "01010000000")
                    bundle.putString("trade_id", orderId)
                    bundle.putString("uid", UserSession.get().userInfo().id)
                    val instance = FirebaseAnalytics.getInstance(activity.mContext)
                    instance.setUserId(UserSession.get().userInfo().id)
                    instance.logEvent("PaymentSuccess", bundle)
                    EventTracker.recordEvent(
                        VipPayEvent("01010000000", "vip", if (TextUtils.isEmpty(orderId)) "" else orderId, "GOOGLEPLAY", 8)
                    )
                }
            }
        }
    }

    /**
     * Animation-end callback, reached through the kind 0 constructor. It sends the text as a
     * message to the activity's handler, skipping this when the handler is null, then makes the
     * last page on the stack the current one.
     */
    override fun call(animator: Animator) {
        val activity = target as CrmPreloadActivity
        val text = data as String
        activity.handler?.obtainMessage(2, text)?.sendToTarget()
        activity.currentPage = activity.pageStack.peekLast()
    }

    /**
     * Upload completion for the kind 2 constructor. data is cast without a check to a callback
     * taking two strings, which is handed on to the wall request callback.
     */
    override fun onFinish(list: List<UploadItem>?, success: Boolean) {
        val activity = target as MyInfoEditActivity
        val showPhoto = data as (String, String) -> Unit
        if (!activity.isFinishing) {
            if (success && list != null && list.size > 0) {
                val url = list[0].remoteName
                if (url != null) {
                    // The request type is -1 once the activity has loaded its data, and 0 before
                    // that.
                    val type = if (activity.hasLoaded) -1 else 0
                    val callback = EditWallCallback(activity, showPhoto, url)
                    // Signature over the thumb and uid with the shared key
                    val sign = Md5Util.md5("thumb=" + url + "&uid=" + UserSession.get().userId() + "&" + "YOUR_SIGN_KEY")
                    HttpClient.getInstance()
                        .get("Wall.SetEditWall", "setEditWall")
                        .params("uid", UserSession.get().userId())
                        .params("token", UserSession.get().token())
                        .params("thumb", url)
                        .params("type", type)
                        .params("sign", sign)
                        .execute(callback)
                    // Returning here leaves the loading dialog open while the wall request runs.
                    // Every other path dismisses it: a failed upload, an empty or null list, or a
                    // null remote name.
                    return
                }
            }
            activity.loadingDialog?.dismiss()
        }
    }

    /**
     * Only the report entry reacts. Kind 5 works on a user home activity and the default branch
     * (kind 8) on a story fragment, and each keeps its dialog in its own field.
     */
    override fun onItemClick(text: String?, textId: Int) {
        when (kind) {
            5 -> {
                val activity = target as UserHomeActivityV3
                val info = data as FeedInfo
                if (textId == StringIds.report) {
                    // A dialog that is missing or not currently added is rebuilt, then shown only
                    // if it is not added. A dialog already on screen is therefore neither replaced
                    // nor shown twice.
                    if (activity.visitLoader == null || activity.visitLoader?.isAdded == false) {
                        activity.visitLoader = ReportOptionsDialog.newInstance(FeedReportHelper(activity, info))
                    }
                    if (activity.visitLoader?.isAdded == false) {
                        activity.visitLoader?.show(activity.supportFragmentManager, "ReportFeedDialog")
                    }
                }
            }
            else -> {
                val fragment = target as StoryFragment
                val info = data as FeedInfo
                if (textId == StringIds.report) {
                    if (fragment.dataSource == null || fragment.dataSource?.isAdded == false) {
                        fragment.dataSource = ReportOptionsDialog.newInstance(ReportOptionsHandler(fragment, info))
                    }
                    if (fragment.dataSource?.isAdded == false) {
                        // The fragment manager is null when the fragment is not attached, and then
                        // nothing is shown.
                        val fragmentManager = fragment.fragmentManager
                        if (fragmentManager != null) {
                            fragment.dataSource?.show(fragmentManager, "ReportFeedDialog")
                        }
                    }
                }
            }
        }
    }

    /**
     * Value-picker callback for the kind 9 constructor; it passes the holder, the item and the
     * picked value to the item's birthday handler.
     */
    override fun onInfoSelected(value: String) {
        BaseInfoItem.onBirthdayPicked(
            target as BaseInfoItem.BaseInfoViewHolder, data as BaseInfoItem, value
        )
    }

    /**
     * The constructors fix the kind: 4 recharge, 3 match recharge dialog, 1 purchase with order
     * id, 0 preload screen, 2 profile edit upload, 5 user home, 9 profile item, 6 and 7 VIP
     * screens, and 8 story fragment.
     */
    constructor(purchase: Purchase, activity: RechargeActivity) : this(4, purchase, activity)

    constructor(purchase: Purchase, activity: PrepareMatchRechargeDialogActivity) : this(3, purchase, activity)

    constructor(purchase: Purchase, orderId: String) : this(1, purchase, orderId)

    constructor(activity: CrmPreloadActivity, text: String) : this(0, activity, text)

    constructor(activity: MyInfoEditActivity, showPhoto: Function2<*, *, *>) : this(2, activity, showPhoto)

    constructor(activity: UserHomeActivityV3, info: FeedInfo) : this(5, activity, info)

    constructor(holder: BaseInfoItem.BaseInfoViewHolder, item: BaseInfoItem) : this(9, holder, item)

    constructor(orderId: String, activity: VipDialogActivityV2) : this(6, activity, orderId)

    constructor(orderId: String, activity: VisitorsV2VipRechargeActivity) : this(7, activity, orderId)

    constructor(fragment: StoryFragment, info: FeedInfo) : this(8, fragment, info)
}
