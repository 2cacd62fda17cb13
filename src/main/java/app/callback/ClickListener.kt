/*
 * Serves many screens with one View.OnClickListener class. Each public constructor takes one
 * concrete screen, adapter or dialog and tags it with its own kind constant, and onClick switches
 * on that kind and casts target back to the same type. Because the primary constructor is private,
 * kind and target always arrive as a matching pair, so each cast in onClick fits what was stored.
 * The branches finish activities, dismiss dialogs, forward to adapter listeners, open screens or a
 * pay web page, swap two video views, or record an event and send a gift request.
 */
package app.callback

import android.content.Intent
import android.view.View
import org.greenrobot.eventbus.EventBus
import app.chat.MainMessageViewHolderV2
import com.galnovo.common.event.SwitchToMatchEvent
import com.galnovo.dynamic.activity.DynamicPublishActivity
import com.galnovo.main.activity.FollowActivity
import com.galnovo.main.activity.VisitorsActivityV2
import com.galnovo.main.activity.VisitorsV2VipRechargeActivity
import com.galnovo.main.adapter.MainMessageV2PaymentAdapter
import com.galnovo.main.guide.AddMediaTipDialog
import app.dialog2.FreeMatchTimeDialog
import app.dialog2.MatchFreeCountDialog
import app.dialog2.NetworkLostDialog
import app.dialog2.OnlineStatusDialog
import app.dialog2.PayChannelDialog
import app.event2.AnalyticsEvent
import app.event2.ChatEvent
import app.event2.ReportEvent
import app.feed.ui.CustomServiceAdapter
import app.feed.ui.TopMatchInfoAdapter
import app.http.CallRequestUtil
import im.zego.zegoexpress.constants.ZegoViewMode
import im.zego.zegoexpress.entity.ZegoCanvas
import app.livechat.AudiencePlayAndPushFragment
import app.livechat.CoinBalanceCallback
import app.match.AppointmentFragment
import app.match.CommentsNotificationFragment
import app.match.FeedDetailFragment
import app.match.MatchAudienceFragment2
import app.match.MyAppointmentFragment
import app.match.NotificationLikesFragment
import app.report.EventTracker
import app.res5.UserSession
import ui.dialog.StartTimeChargeDialog
import app.util2.RouteNavigator

/**
 * 通用点击监听器，kind 区分功能，target 为对应的点击目标。
 */
class ClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {

    /**
     * Each of the twenty constructors maps one parameter type to one kind, and no two share a
     * kind. A new target type therefore needs a constant, a constructor and its own branch in
     * onClick; otherwise it lands in the else branch, which casts to AudiencePlayAndPushFragment.
     */
    constructor(holder: MainMessageViewHolderV2) : this(KIND_FRIEND_ITEM, holder)

    constructor(activity: VisitorsActivityV2) : this(KIND_VISITORS_BACK, activity)

    constructor(activity: VisitorsV2VipRechargeActivity) : this(KIND_VIP_RECHARGE_BACK, activity)

    constructor(adapter: MainMessageV2PaymentAdapter) : this(KIND_HOME_BANNER, adapter)

    constructor(dialog: AddMediaTipDialog) : this(KIND_ADD_MEDIA_TIP, dialog)

    constructor(adapter: CustomServiceAdapter) : this(KIND_CUSTOM_SERVICE, adapter)

    constructor(adapter: TopMatchInfoAdapter) : this(KIND_TOP_MATCH_BANNER, adapter)

    constructor(dialog: StartTimeChargeDialog) : this(KIND_START_TIME_CHARGE, dialog)

    constructor(dialog: OnlineStatusDialog) : this(KIND_ONLINE_STATUS, dialog)

    constructor(dialog: NetworkLostDialog) : this(KIND_NETWORK_LOST, dialog)

    constructor(dialog: PayChannelDialog) : this(KIND_PAY_CHANNEL, dialog)

    constructor(dialog: MatchFreeCountDialog) : this(KIND_MATCH_FREE_COUNT, dialog)

    constructor(dialog: FreeMatchTimeDialog) : this(KIND_FREE_MATCH_TIME, dialog)

    /**
     * Kind 19 has no branch of its own in onClick; the else branch handles it.
     */
    constructor(fragment: AudiencePlayAndPushFragment) : this(KIND_LIVE_GIFT_SEND, fragment)

    constructor(fragment: CommentsNotificationFragment) : this(KIND_NOTIFICATION_PUBLISH, fragment)

    constructor(fragment: NotificationLikesFragment) : this(KIND_LIKES_PUBLISH, fragment)

    constructor(fragment: AppointmentFragment) : this(KIND_APPOINTMENT_BACK, fragment)

    constructor(fragment: MatchAudienceFragment2) : this(KIND_MATCH_SWAP_VIEW, fragment)

    constructor(fragment: FeedDetailFragment) : this(KIND_FEED_DETAIL_BACK, fragment)

    constructor(fragment: MyAppointmentFragment) : this(KIND_MY_APPOINTMENT_BACK, fragment)

    /**
     * The clicked view v is passed on only in the add-media-tip branch; every other branch ignores
     * it.
     */
    override fun onClick(v: View) {
        when (kind) {
            KIND_VISITORS_BACK -> {
                val activity = target as VisitorsActivityV2
                activity.finish()
            }
            KIND_VIP_RECHARGE_BACK -> {
                val activity = target as VisitorsV2VipRechargeActivity
                activity.finish()
            }
            KIND_FRIEND_ITEM -> {
                val holder = target as MainMessageViewHolderV2
                // The intent uses the holder's context and puts the signed-in user's own id under
                // toUid, not an id taken from the clicked item.
                val ctx = holder.context
                val myUid = UserSession.getInstance().getUserId()
                val intent = Intent(ctx, FollowActivity::class.java)
                intent.putExtra("toUid", myUid)
                ctx.startActivity(intent)
            }
            KIND_ADD_MEDIA_TIP -> {
                // Delegates to a static handler on the dialog class, giving it both the dialog and
                // the clicked view.
                AddMediaTipDialog.onGotItClick(target as AddMediaTipDialog, v)
            }
            KIND_TOP_MATCH_BANNER -> {
                val adapter = target as TopMatchInfoAdapter
                adapter.listener.onHeaderClick()
            }
            KIND_CUSTOM_SERVICE -> {
                val adapter = target as CustomServiceAdapter
                adapter.listener.onCustomServiceClick()
            }
            KIND_HOME_BANNER -> {
                // The tracking event is recorded first, on every banner click, before the URL is
                // built.
                EventTracker.recordEvent(ChatEvent("01010200101", 19))
                val adapter = target as MainMessageV2PaymentAdapter
                // The suffix starts with an ampersand, so bannerUrl is expected to already carry a
                // query string. For example, a bannerUrl ending in ?id=5 on the test backend
                // becomes ...?id=5&platform=Android&env=test.
                var url = adapter.banner.bannerUrl + "&platform=Android"
                val baseUrl = UserSession.baseUrl
                // The env parameter follows the server base URL: the first marker adds env=test,
                // the second adds env=pre, and any other base URL adds nothing.
                if (baseUrl.contains("apitest.chatservice.example")) {
                    url = "$url&env=test"
                } else if (baseUrl.contains("apipre.chatservice.example")) {
                    url = "$url&env=pre"
                }
                RouteNavigator.openPayWeb(url, "banner", "banner")
            }
            KIND_START_TIME_CHARGE -> {
                val dialog = target as StartTimeChargeDialog
                // This is the only dialog branch that calls cancel before dismiss; the others only
                // dismiss.
                dialog.cancel()
                dialog.dismiss()
            }
            KIND_MATCH_FREE_COUNT -> {
                val dialog = target as MatchFreeCountDialog
                dialog.dismiss()
            }
            KIND_FREE_MATCH_TIME -> {
                val dialog = target as FreeMatchTimeDialog
                dialog.dismiss()
            }
            KIND_ONLINE_STATUS -> {
                val dialog = target as OnlineStatusDialog
                dialog.dismiss()
            }
            KIND_NETWORK_LOST -> {
                val dialog = target as NetworkLostDialog
                val callback = dialog.listener
                // Without a callback only the dialog closes. With one (the launcher's), the launcher
                // clears its shown flag before it dismisses the dialog and finishes.
                if (callback != null) {
                    callback.onQuit()
                } else {
                    dialog.dismiss()
                }
            }
            KIND_PAY_CHANNEL -> {
                val dialog = target as PayChannelDialog
                dialog.dismiss()
            }
            KIND_APPOINTMENT_BACK -> {
                val fragment = target as AppointmentFragment
                // getActivity is null once the fragment is detached. In that case nothing is
                // finished, but the event below is still posted.
                val ctx = fragment.getActivity()
                if (ctx != null) {
                    ctx.finish()
                }
                EventBus.getDefault().post(SwitchToMatchEvent())
            }
            KIND_MY_APPOINTMENT_BACK -> {
                val fragment = target as MyAppointmentFragment
                val ctx = fragment.getActivity()
                if (ctx != null) {
                    ctx.finish()
                }
                // Same finish-then-post order as the appointment branch above.
                EventBus.getDefault().post(SwitchToMatchEvent())
            }
            KIND_FEED_DETAIL_BACK -> {
                val fragment = target as FeedDetailFragment
                // Unlike the two appointment branches, this one posts no SwitchToMatchEvent.
                val ctx = fragment.getActivity()
                if (ctx != null) {
                    ctx.finish()
                }
            }
            KIND_NOTIFICATION_PUBLISH -> {
                val fragment = target as CommentsNotificationFragment
                // Both publish branches build the intent from the fragment's activity and start it
                // through the fragment, so the fragment must be attached when the click arrives.
                val intent = Intent(fragment.getActivity(), DynamicPublishActivity::class.java)
                fragment.startActivity(intent)
            }
            KIND_LIKES_PUBLISH -> {
                val fragment = target as NotificationLikesFragment
                val intent = Intent(fragment.getActivity(), DynamicPublishActivity::class.java)
                fragment.startActivity(intent)
            }
            KIND_MATCH_SWAP_VIEW -> {
                val fragment = target as MatchAudienceFragment2
                val videoViews = fragment.viewInfoHolder
                // 交换主、副画面后，用新的主画面重新开启本地预览
                synchronized(videoViews) {
                    val secondary = videoViews.bigView
                    // The swap happens only when both views are non-null. If either is missing,
                    // the pair stays as it is, but the preview below still restarts.
                    if (secondary != null) {
                        val first = videoViews.smallView
                        if (first != null) {
                            // After the swap, smallView holds what bigView held before, and the
                            // preview canvas is built from that view.
                            videoViews.smallView = secondary
                            videoViews.bigView = first
                        }
                    }
                    synchronized(videoViews) {
                        val engine = fragment.zegoEngine
                        // With no engine the views are still swapped, but no preview starts.
                        if (engine != null) {
                            val canvas = ZegoCanvas(videoViews.smallView?.view)
                            // ASPECT_FILL scales the video to fill the view while keeping its
                            // aspect ratio, cropping whatever overflows.
                            canvas.viewMode = ZegoViewMode.ASPECT_FILL
                            engine.startPreview(canvas)
                        }
                    }
                }
            }
            else -> {
                // Reached only for KIND_LIVE_GIFT_SEND; any other kind here would fail this cast.
                val fragment = target as AudiencePlayAndPushFragment
                // The report is recorded before the gift request is sent, so it is logged on every
                // click whatever the request's outcome.
                val event: AnalyticsEvent = ReportEvent("01010250301", null)
                event.biz_action = "SendGift"
                val oppositeUid = fragment.oppositeUid
                // A null oppositeUid is logged as an empty string, but sendGift below still
                // receives the original value.
                event.data.put("opposite_id", oppositeUid ?: "")
                EventTracker.recordEvent(event)
                val showId = fragment.showId
                // showId fills two argument positions, and the gift count goes as text; for
                // example, 3 becomes "3". CoinBalanceCallback receives the fragment to handle the
                // reply.
                CallRequestUtil.sendGift(
                    fragment.oppositeUid,
                    showId,
                    "live",
                    showId,
                    fragment.giftId,
                    fragment.giftCount.toString(),
                    CoinBalanceCallback(fragment)
                )
            }
        }
    }

    /**
     * Constants 0 to 19, one per constructor; onClick relies only on their being distinct.
     */
    companion object {
        private const val KIND_VISITORS_BACK = 0
        private const val KIND_VIP_RECHARGE_BACK = 1
        private const val KIND_HOME_BANNER = 2
        private const val KIND_TOP_MATCH_BANNER = 3
        private const val KIND_CUSTOM_SERVICE = 4
        private const val KIND_MATCH_FREE_COUNT = 5
        private const val KIND_FREE_MATCH_TIME = 6
        private const val KIND_ONLINE_STATUS = 7
        private const val KIND_NETWORK_LOST = 8
        private const val KIND_PAY_CHANNEL = 9
        private const val KIND_APPOINTMENT_BACK = 10
        private const val KIND_FEED_DETAIL_BACK = 11
        private const val KIND_NOTIFICATION_PUBLISH = 12
        private const val KIND_LIKES_PUBLISH = 13
        private const val KIND_MATCH_SWAP_VIEW = 14
        private const val KIND_MY_APPOINTMENT_BACK = 15
        private const val KIND_ADD_MEDIA_TIP = 16
        private const val KIND_FRIEND_ITEM = 17
        private const val KIND_START_TIME_CHARGE = 18
        private const val KIND_LIVE_GIFT_SEND = 19
    }
}
