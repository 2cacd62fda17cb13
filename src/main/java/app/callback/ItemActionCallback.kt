/*
 * Routes list-row taps for seven screens through one SelectionListener. Each public constructor
 * fixes a kind code and its host, and onSelected switches on that code. It casts the item and the
 * host to the types that kind expects, then starts a call request, opens a page, or updates the
 * VIP product selection. The casts assume the list element type matches the constructor used; a
 * mismatch throws ClassCastException.
 */
package app.callback

import android.content.Intent
import android.text.TextUtils
import app.base.SelectionListener
import app.match.AnchorSubscribeCallback
import app.match.AppointmentFragment
import app.match.CommentsNotificationFragment
import app.match.HomeVideoFragment
import app.match.NotificationLikesFragment
import app.util2.RouteNavigator
import com.galnovo.common.http.HttpClient
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.activity.FeedNotificationActivity
import com.galnovo.main.activity.UserVideoActivity
import com.galnovo.main.activity.VipNewActivity
import com.galnovo.main.activity.VisitorsV2VipRechargeActivity
import com.galnovo.main.bean.CommentsNotificationBean
import com.galnovo.main.bean.FeedNotificationInfo
import com.galnovo.main.bean.MainPageBean
import com.galnovo.main.bean.SubcribeAncBean
import com.galnovo.main.bean.VipPayProductBean

/**
 * The row-selection listener of the lists below; kind tells which screen owns the list, and so
 * what a tapped row does.
 */
class ItemActionCallback<T> private constructor(private val kind: Int, private val target: Any) : SelectionListener<T> {

    /**
     * The private constructor is reachable only through these overloads, so the host's runtime
     * type always matches what onSelected casts it to for that kind.
     */
    constructor(fragment: AppointmentFragment) : this(KIND_APPOINTMENT, fragment)

    constructor(fragment: HomeVideoFragment) : this(KIND_HOME_VIDEO, fragment)

    constructor(fragment: CommentsNotificationFragment) : this(KIND_COMMENTS, fragment)

    constructor(fragment: NotificationLikesFragment) : this(KIND_LIKES, fragment)

    constructor(activity: FeedNotificationActivity) : this(KIND_FEED_NOTIFICATION, activity)

    constructor(activity: VisitorsV2VipRechargeActivity) : this(KIND_VISITORS_VIP, activity)

    constructor(activity: VipNewActivity) : this(KIND_VIP, activity)

    override fun onSelected(item: T, pos: Int) {
        when (kind) {
            KIND_APPOINTMENT -> {
                // The host calls the user who booked; the fragment cancels this tag when it goes.
                val bean = item as SubcribeAncBean
                // AnchorSubscribeCallback handles the reply and receives the booked row's bean.
                HttpClient.getInstance().get("Live.AnchorLaunch", "chatAncToAudStart")
                    .params("touid", bean.uid)
                    .execute(AnchorSubscribeCallback(bean))
            }
            KIND_HOME_VIDEO -> {
                // A user with a video auth opens the video page, anyone else the user home.
                val bean = item as MainPageBean
                val fragment = target as HomeVideoFragment
                // TextUtils.isEmpty treats null and "" alike, so a bean with either value goes to
                // the user home route.
                if (!TextUtils.isEmpty(bean.videoAuth)) {
                    val intent = Intent(fragment.activity, UserVideoActivity::class.java)
                    // The whole bean travels as an intent extra, so MainPageBean has to be a type
                    // an Intent can carry.
                    intent.putExtra("UserVideoActivity_key", bean)
                    fragment.startActivity(intent)
                } else {
                    // Only the bean's id is used on this route; the fragment itself is not needed.
                    RouteNavigator.openUserHome(bean.id, false, "HomeVideoFragment")
                }
            }
            // Comments and likes share this branch because both lists hold
            // CommentsNotificationBean. Both pass the same source string, and a row without
            // userinfo does nothing.
            KIND_COMMENTS, KIND_LIKES -> {
                val user = (item as CommentsNotificationBean).userinfo
                if (user != null) {
                    RouteNavigator.openUserHome(user.id, false, "CommentsNotificationActivity")
                }
            }
            KIND_FEED_NOTIFICATION -> {
                // A notification whose feedInfo is null is ignored, and no screen opens.
                val feedInfo = (item as FeedNotificationInfo).feedInfo
                if (feedInfo != null) {
                    val activity = target as FeedNotificationActivity
                    val intent = Intent(activity, FeedDetailActivity::class.java)
                    intent.putExtra("BUNDLE_FEED_INFO", feedInfo)
                    activity.startActivity(intent)
                }
            }
            KIND_VISITORS_VIP -> {
                val activity = target as VisitorsV2VipRechargeActivity
                // Both VIP kinds record the same selection: index, product and adapter highlight.
                // They differ only in the refresh method called last, which runs after the fields
                // are set.
                activity.selectedIndex = pos
                activity.selectedProduct = item as VipPayProductBean
                activity.adapter.setSelectedPosition(pos)
                activity.updateFreeCoinSection()
            }
            KIND_VIP -> {
                val activity = target as VipNewActivity
                activity.selectedIndex = pos
                activity.selectedProduct = item as VipPayProductBean
                activity.adapter.setSelectedPosition(pos)
                activity.showFreeCoinRewards()
            }
        }
    }

    /**
     * The codes are private, so only the constructors can produce them; their values only need to
     * be distinct.
     */
    companion object {
        private const val KIND_APPOINTMENT = 0
        private const val KIND_HOME_VIDEO = 1
        private const val KIND_COMMENTS = 2
        private const val KIND_LIKES = 3
        private const val KIND_FEED_NOTIFICATION = 4
        private const val KIND_VISITORS_VIP = 5
        private const val KIND_VIP = 6
    }
}
