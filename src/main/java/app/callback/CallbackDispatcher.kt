/*
 * Lets one object serve several unrelated listener interfaces: animation end, Facebook Graph
 * reply, billing consume and acknowledge, dialog item click, upload finish and banner click. Each
 * call is forwarded to the screen stored at construction. Each secondary constructor fixes a kind
 * number together with the types of activity and callback, and every handler casts both fields
 * back to those types. An instance must therefore only be used for the interface method its
 * constructor pairs with. kind is read only by the consume and acknowledge handlers, since several
 * screens share those.
 */
package app.callback

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.api.ServerApi
import app.chat.StoryTabFragment
import app.dialog.ReportOptionsDialog
import app.event2.ActivityEvent
import app.match.BindResultCallback
import app.match.EditPhotoFragment
import app.report.EventTracker
import app.res3.StringIds
import app.res5.UserSession
import upload.UploadCallback
import upload.UploadItem
import app.util2.ToastUtil
import com.android.billingclient.api.Purchase
import com.daimajia.androidanimations.library.YoYo
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginResult
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.BannerWebActivity
import com.galnovo.main.activity.CrmPreloadActivity
import com.galnovo.main.activity.FbLoginCallback
import com.galnovo.main.activity.FbProfileCallback
import com.galnovo.main.activity.MatchDownTimeRechargeDialogActivity
import com.galnovo.main.activity.NovicePackDialogActivity
import com.galnovo.main.activity.ProfileRequestCallback
import com.galnovo.main.activity.RechargeDialogActivity
import com.galnovo.main.activity.TopicStoryActivity
import com.galnovo.main.activity.TopicStoryReportHandler
import com.galnovo.main.activity.VipDialogActivity
import com.galnovo.main.activity.VipNewActivity
import com.galnovo.main.bean.BannerBean
import com.galnovo.main.bean.FeedInfo
import com.youth.banner.listener.OnBannerListener
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import org.json.JSONObject

/**
 * 回调分发器
 *
 * kind 决定 activity 与 callback 的具体类型
 */
class CallbackDispatcher private constructor(
    val kind: Int,
    val activity: Any,
    val callback: Any
) : YoYo.AnimatorCallback, GraphRequest.GraphJSONObjectCallback,
    ConsumeResponseListener, DialogUitl.OnItemClickCallback, AcknowledgePurchaseResponseListener, UploadCallback, OnBannerListener<Any> {

    // VIP 购买消耗响应
    constructor(callback: String, activity: VipNewActivity) : this(7, activity, callback)

    // 上传文件结果
    constructor(fragment: EditPhotoFragment, callback: (String, String) -> Unit) : this(8, fragment, callback)

    // TopicStory 举报选项
    constructor(activity: TopicStoryActivity, callback: FeedInfo) : this(5, activity, callback)

    // Facebook 用户信息响应
    constructor(activity: FbLoginCallback, callback: LoginResult) : this(1, activity, callback)

    // 预加载页面切换动画
    constructor(activity: CrmPreloadActivity, callback: String) : this(0, activity, callback)

    // VIP 对话框消耗响应
    constructor(activity: VipDialogActivity, callback: Purchase) : this(6, activity, callback)

    // Banner 点击
    constructor(activity: StoryTabFragment, callback: List<BannerBean>) : this(9, activity, callback)

    // 充值对话框消耗响应
    constructor(callback: Purchase, activity: MatchDownTimeRechargeDialogActivity) : this(2, activity, callback)
    /**
     * Kinds 3 and 4 are both used only by onConsumeResponse; kind 4 is served by its else branch.
     */
    constructor(callback: Purchase, activity: NovicePackDialogActivity) : this(3, activity, callback)
    constructor(callback: Purchase, activity: RechargeDialogActivity) : this(4, activity, callback)

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // Kinds 2 and 3 go to their own screens' static handlers, and every other kind goes to
        // RechargeDialogActivity. This means only kinds 2, 3 and 4 belong here.
        when (kind) {
            2 -> {
                val act = activity as MatchDownTimeRechargeDialogActivity
                val purchase = callback as Purchase
                MatchDownTimeRechargeDialogActivity.handleConsumeResponse(purchase, act, billingResult, purchaseToken)
            }
            3 -> NovicePackDialogActivity.onConsumeResponse(callback as Purchase, activity as NovicePackDialogActivity, billingResult, purchaseToken)
            else -> RechargeDialogActivity.onConsumeResponse(callback as Purchase, activity as RechargeDialogActivity, billingResult, purchaseToken)
        }
    }

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        // Kind 6 is the VIP dialog. Every other kind is handled as kind 7, whose callback field
        // holds the purchase token string instead of a Purchase.
        when (kind) {
            6 -> {
                val act = activity as VipDialogActivity
                val purchase = callback as Purchase
                "onConsumeResponse code = " + result.responseCode
                // Only response code 0, the Play Billing OK code, records anything; other codes
                // return without any action.
                if (result.responseCode == 0) {
                    val event: ActivityEvent
                    // The order id is looked up by the purchase's first SKU. A missing key and an
                    // empty stored value both record an empty order id.
                    if (act.orderIdMap.containsKey(purchase.skus[0])) {
                        val ownOrderId = act.orderIdMap[purchase.skus[0]]
                        val orderId = if (ownOrderId.isNullOrEmpty()) "" else ownOrderId
                        event = ActivityEvent("01010000000", "vip", orderId, "GOOGLEPLAY", 8)
                    } else {
                        event = ActivityEvent("01010000000", "vip", "", "GOOGLEPLAY", 8)
                    }
                    EventTracker.recordEvent(event)
                }
            }
            else -> {
                val token = callback as String
                val act = activity as VipNewActivity
                "onConsumeResponse code = " + result.responseCode
                if (result.responseCode == 0) {
                    // On success, a PaymentSuccess event is logged to Firebase Analytics with the
                    // token as trade_id and the current user id. The same token is then recorded
                    // as the order id.
                    val bundle = Bundle()
                    bundle.putString("spm", "01010000000")
                    bundle.putString("trade_id", token)
                    bundle.putString("uid", UserSession.getInstance().getUserBean().id)
                    val instance = FirebaseAnalytics.getInstance(act.mContext)
                    instance.setUserId(UserSession.getInstance().getUserBean().id)
                    instance.logEvent("PaymentSuccess", bundle)
                    "get ownOrderId from map = " + token
                    val event = ActivityEvent("01010000000", "vip", if (TextUtils.isEmpty(token)) "" else token, "GOOGLEPLAY", 8)
                    EventTracker.recordEvent(event)
                }
            }
        }
    }

    /**
     * position indexes straight into the list given to the kind-9 constructor, and a null
     * bannerUrl makes the click do nothing.
     */
    override fun OnBannerClick(banner: Any?, position: Int) {
        val fragment = activity as StoryTabFragment
        val bannerList = callback as List<BannerBean>
        var bannerUrl = bannerList[position].bannerUrl
        if (null != bannerUrl) {
            // The banner's url and title are both passed to BannerWebActivity, which is started
            // from the fragment's context.
            val intent = Intent(fragment.context, BannerWebActivity::class.java)
            intent.putExtra("bannerUrl", bannerUrl)
            intent.putExtra("title", bannerList[position].title)
            fragment.context.startActivity(intent)
        }
    }

    /**
     * Runs when the page-switch animation ends. The web view of the page being left is hidden
     * first, then currentPage moves to the id given at construction. Swapping these steps would
     * hide the new page instead.
     */
    override fun call(animator: Animator) {
        val act = activity as CrmPreloadActivity
        val id = callback as String
        act.webViews[act.currentPage]?.visibility = View.GONE
        act.currentPage = id
    }

    override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
        val loginCallback = activity as FbLoginCallback
        val loginResult = callback as LoginResult
        // A null JSON object is handled as a failed login: an event is recorded, the loading
        // dialog is closed and a failure toast is shown.
        if (jsonObject != null) {
            var name = jsonObject.optString("name")
            val userId = loginResult.accessToken.userId
            // Bundles the Graph JSON, the login's user id and the name, and is handed to
            // ProfileRequestCallback for the picture request below.
            val callback = FbProfileCallback(loginCallback, jsonObject, userId, name)
            // With an empty user id, no picture request is sent.
            if (!TextUtils.isEmpty(userId)) {
                val build = Bundle()
                // redirect=false makes the Graph picture endpoint answer with JSON data rather
                // than the image itself; width and height each ask for 1000.
                build.putBoolean("redirect", false)
                build.putString("height", "1000")
                build.putString("type", "normal")
                build.putString("width", "1000")
                GraphRequest(AccessToken.getCurrentAccessToken(), "/" + userId + "/picture", build, HttpMethod.GET, ProfileRequestCallback(callback)).executeAsync()
            }
            jsonObject.toString()
        } else {
            EventTracker.recordEvent(ActivityEvent("01010000000", "Facebook", 0))
            loginCallback.activity.dismissLoadingDialog()
            ToastUtil.show(loginCallback.activity.getString(StringIds.login_failed_tip))
        }
    }

    override fun onFinish(uploadItems: List<UploadItem>?, allSuccess: Boolean) {
        val fragment = activity as EditPhotoFragment
        val doImageWork = callback as (String, String) -> Unit
        val hostActivity = fragment.activity
        // Once the fragment has no activity or its activity is finishing, nothing is done, not
        // even dismissing the dialog.
        if (hostActivity == null || hostActivity.isFinishing) return
        // Only a fully successful upload whose first item has a remote name goes on to
        // setEditWall, and that path returns without dismissing the dialog here. Every other case
        // dismisses it.
        if (allSuccess) {
            if (uploadItems != null && !uploadItems.isEmpty()) {
                val uploadName = (uploadItems[0] as UploadItem).remoteName
                if (null != uploadName) {
                    ServerApi.setEditWall(0, uploadName, BindResultCallback(fragment, doImageWork, uploadName))
                    return
                }
            }
        }
        fragment.dialog?.dismiss()
    }

    override fun onItemClick(item: String?, position: Int) {
        val activity = activity as TopicStoryActivity
        val feedInfo = callback as FeedInfo
        // Only the item whose position equals StringIds.report acts; any other item is ignored.
        if (position == StringIds.report) {
            // A new dialog is built with the handler for this FeedInfo unless one is already
            // added. It is shown only when not already added, which stops repeated
            // clicks from stacking copies.
            if (activity.mTask == null || activity.mTask?.isAdded == false) {
                activity.mTask = ReportOptionsDialog.newInstance(TopicStoryReportHandler(activity, feedInfo));
            }
            if (activity.mTask?.isAdded == false) {
                activity.getSupportFragmentManager()?.let { activity.mTask?.show(it, "ReportFeedDialog") }
            }
        }
    }
}
