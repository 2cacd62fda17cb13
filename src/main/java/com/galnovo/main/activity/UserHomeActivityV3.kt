/*
 * Shows another user's profile page, using the target uid taken from the launching intent. It
 * builds a nested scroll layout with an inflated header on top and a bottom view that holds the
 * photo wall and the feed list. loadUserInfo fills the header, language, gift, photo and
 * online-state sections and the action buttons from one JSON object, while loadFeeds fetches feed
 * pages one at a time behind isFeedLoading. EventBus subscribers keep follow state, fans count,
 * album items and feed counters in step with other screens. openStoryViewer passes the feed list
 * through a FeedCache key, and that same key filters the page events that come back.
 */
package com.galnovo.main.activity

import app.report.EventTracker
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerApi
import ads.FeedCache
import app.callback.UserHomeReportCallback
import app.callback.ProfileRefreshListener
import app.callback.CopyUserIdListener
import app.callback.FeedLikeListener
import app.callback.UserHomeAttentionClick
import app.callback.HomeTopBgTarget
import app.callback.UserHomeMessageClickListener
import app.callback.UserHomeVipCallback
import app.callback.WallPhotoClickListener
import app.callback.PrivateAlbumCallback
import app.callback.PrivateAlbumItemListener
import app.callback.UserHomeHeaderReportCallback
import app.callback.UserReportCallback
import app.callback.UserHomeScrollListener
import app.callback.ProfileCallClickListener
import app.http.CallRequestUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.bean.ImpressBean
import com.galnovo.common.bean.ReportOptionsBeanV2
import com.galnovo.common.bean.UserBean
import com.galnovo.common.custom.EdithLoadingView
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedBottomAreaBehavior
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedScrollLayout
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedTopAreaBehavior
import com.galnovo.common.custom.nestedscroll.OhContinuousNestedTopConstraintLayout
import com.galnovo.common.event.BlackEvent
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.event.PhotoBurnedEvent
import com.galnovo.common.event.VideoBurnedEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.common.utils.DialogUitl
import com.galnovo.common.widget.roundwidget.OhRoundLinearLayout
import com.galnovo.main.R
import com.galnovo.main.adapter.UserHomeGiftAdapter
import com.galnovo.main.bean.FeedInfo
import com.galnovo.main.bean.GiftCabBean
import com.galnovo.main.bean.WallBean
import com.galnovo.main.views.UserHomeContinuousBottomView
import app.res5.UserSession
import app.beauty3.CallbackDispatcher
import faq.FaqStore
import app.chat4.LiveCallManager
import app.dialog.ReportOptionsDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.event3.StoryPageKey
import app.event2.PlaybackEvent
import app.event2.UserBehaviorEvent
import image.glide.CircleCropTransformation
import app.feed.ui.PrivateAlbumAdapter
import app.feed.ui.UserHomeFeedAdapter
import app.feed.ui.WallPhotoAdapter
import app.util2.StringResolver
import java.util.ArrayList

/**
 * Router path other screens use to open this page; the extras it reads are toUid, isPreview and
 * prePage.
 */
@Route(path = "/main/UserHomeActivityV3")
class UserHomeActivityV3 : CommonBaseActivity() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Read from the isPreview extra; it is sent to the album request as 1 or 0 and, when true,
     * keeps the bottom button area hidden.
     */
    var isPreview = false//是否主播预览模式
    var isNeedVip = false
    var reportOptions: ReportOptionsBeanV2? = null
    /**
     * Set as soon as the request is sent, so a reload through loadUserInfo does not fetch the same
     * report options again.
     */
    var reportOptionsLoaded = false
    /**
     * Same once-only guard as reportOptionsLoaded, for the option set requested with 6.
     */
    var blackReportOptionsLoaded = false
    var headerLoader: ReportOptionsDialog? = null
    var visitLoader: ReportOptionsDialog? = null
    var photoAdapter: WallPhotoAdapter? = null
    var nicknameText: TextView? = null
    var idText: TextView? = null
    var copyIdButton: ImageView? = null
    var signatureText: TextView? = null
    var ageArea: LinearLayout? = null
    var ageLogo: ImageView? = null
    var ageText: TextView? = null
    var vipIcon: ImageView? = null
    var followNumberText: TextView? = null
    var fansNumberText: TextView? = null
    var certificationIcon: ImageView? = null
    /**
     * Assigned only in main after the uid check passes, so onDestroy tests isInitialized before
     * using it.
     */
    lateinit var bottomView: UserHomeContinuousBottomView
    var feedAdapter: UserHomeFeedAdapter? = null
    /**
     * Created in main only when a uid is present; onDestroy cancels the call request tags only
     * when this is non-null.
     */
    var profileHelper: FaqStore? = null
    var videoCallTracker: LiveCallManager? = null
    //uid
    @JvmField var anchorId: String? = null
    /**
     * Holds the first element of the profile response, parsed as JSON; fields such as isauth,
     * fans, language, gift_list, photos_list, video_value, isattent and online are read from it.
     */
    @JvmField var userInfoJson: JSONObject? = null
    /**
     * Typed copy of userInfoJson; it stays null until the first successful profile load, so
     * showMoreDialog does nothing before then.
     */
    @JvmField var user: UserBean? = null
    /**
     * True while a feed page request is in flight; loadFeeds skips new requests until onFinish
     * clears it, and the current value is passed to the story viewer.
     */
    var isFeedLoading = false
    var isAlbumLoading = false //是否正在加载相册
    //照片阅后即焚事件处理
    var burnedEventHandler: PrivateAlbumAdapter = PrivateAlbumAdapter(
        this,
        PrivateAlbumItemListener,
        object : PrivateAlbumAdapter.LoadMoreListener {
            // Asks for the album page held in albumPage, but only when no album request is
            // running; that page number is also handed to PrivateAlbumCallback with the activity.
            override fun onLoadMore() {
                val page = albumPage
                if (!isAlbumLoading) {
                    isAlbumLoading = true
                    val uid = anchorId
                    val preview = if (isPreview) 1 else 0
                    // The session uid and token identify the viewer, while liveuid carries the
                    // profile owner's uid.
                    HttpClient.getInstance()
                        .get("Photo.GetHomePrivate", "getUserHomePrivateAlbum")
                        .params("uid", UserSession.getInstance().uid)
                        .params("token", UserSession.getInstance().token)
                        .params("liveuid", uid)
                        .params("is_preview", preview)
                        .params("p", page)
                        .execute(PrivateAlbumCallback(this@UserHomeActivityV3, page))
                }
            }
        })
    /**
     * After main runs, this is the same instance as feedAdapter, with FeedLikeListener attached
     * and the bottom view pointing at it.
     */
    var contentLoader: UserHomeFeedAdapter = UserHomeFeedAdapter(this, ProfileRefreshListener(this))
    /**
     * The next feed page to request. It starts at 1, goes back to 1 on each loadUserInfo, rises by
     * one after every non-empty page, and is overwritten by StoryPageKey events.
     */
    @JvmField var feedPage = 1
    var albumPage = 1
    /**
     * Stays -1 until a profile load succeeds, and onFollowEvent leaves the count alone while it is
     * -1.
     */
    var fansCount = -1
    //Feed列表信息key缓存
    var feedInfoKey: String = ""

    //页面来源
    var prePage: String = ""

    /**
     * Used as the prefix of the feed cache key and passed to the story viewer as Service_Name.
     */
    var feedServiceName = "Tweet.zone"

    //照片数据列表
    @JvmField val wallPhotos = ArrayList<WallBean>()

    //举报
    fun showMoreDialog() {
        // Opens only after the profile has loaded. The first entry reads black_ing or black
        // depending on isBlacking, the second is report, and CallbackDispatcher handles the
        // choice.
        user?.let {
            DialogUitl.showStringArrayDialog(
                mContext,
                arrayOf(
                    if (it.isBlacking) {
                        R.string.black_ing
                    } else {
                        R.string.black
                    },
                    R.string.report
                ),
                true,
                CallbackDispatcher(this)
            )
        }
    }

    //举报
    fun submitReport(
        tabIndex: Int,
        content: String,
        item: ReportOptionsBeanV2.ReportOption
    ) {
        // Sends the report against the loaded user's id together with the chosen tab, the free
        // text and the selected option's id.
        CommonHttpUtil.reportSubmitV2(
            user?.id,
            tabIndex,
            content,
            item.id,
            UserReportCallback(this)
        )
    }

    /**
     * 点击查看Feed Story大图
     */
    fun openStoryViewer(position: Int, pictureIndex: Int) {
        // Does nothing when there is no adapter or feed list.
        feedAdapter?.feeds?.also {
            //第一步：先将Feed列表存储起来，通过info_key传递
            feedInfoKey = feedServiceName + System.currentTimeMillis()
            // The key includes the current time in milliseconds, e.g. "Tweet.zone" followed by the
            // millis. It is kept in feedInfoKey so onReceiveStoryLoadMoreSuccessEvent only accepts
            // pages for this hand-off.
            FeedCache.put(feedInfoKey, it)
            //第二步：切换到StoryFullPictureAndVideoActivity
            val intent =
                Intent(this@UserHomeActivityV3, StoryFullPictureAndVideoActivity::class.java).apply {
                    // Index of the tapped feed within the cached list.
                    putExtra("position", position)
                    // Lets the viewer continue paging from the page this screen would request
                    // next.
                    putExtra("page_index", feedPage)
                    putExtra("Service_Name", feedServiceName)
                    // True only when an adapter exists and has not reached the end of the feed.
                    putExtra("have_mode", feedAdapter?.reachedEnd == false)
                    // Passes on whether a page request is already running here.
                    putExtra("isLoading", isFeedLoading)
                    putExtra("anchorId", anchorId)
                    putExtra("isFromUserHome", true)
                    putExtra("info_key", feedInfoKey)
                    // Index of the tapped picture inside that feed.
                    putExtra("picture_index", pictureIndex)
                }
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_home_v3
    }

    /**
     * Reads the extras, builds the nested top and bottom areas, wires adapters and buttons, then
     * starts the profile, VIP check and visit requests. The adapters must be attached to
     * bottomView before the bottom area is added, and loadUserInfo needs the header views already
     * looked up.
     */
    override fun main() {
        super.main()
        // Registered before the uid check, so the activity also receives events when it stops
        // early. onDestroy unregisters it in every case.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        anchorId = intent.getStringExtra("toUid")
        isPreview = intent.getBooleanExtra("isPreview", false)
        prePage = intent.getStringExtra("prePage") ?: ""
        // Without a target uid, none of the layout, adapters or requests below are set up, and
        // bottomView stays uninitialized.
        if (TextUtils.isEmpty(anchorId)) return
        profileHelper = FaqStore(this)
        videoCallTracker = LiveCallManager(this, "screen_profile_video_call", "me_BecomeVIP")
        findViewById<TextView>(R.id.btn_reload).setOnClickListener { loadUserInfo() }
        findViewById<ImageView>(R.id.user_home_v3_activity_top_bar_back_button).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.user_home_v3_activity_top_bar_more_button).setOnClickListener { showMoreDialog() }
        // Inflated with the scroll layout as parent but not attached, so its layout params
        // resolve; it is attached below through setTopAreaView.
        val topView = layoutInflater.inflate(
                R.layout.user_home_v3_top_layout,
                findViewById<OhContinuousNestedScrollLayout>(R.id.user_home_v3_activity_coordinator),
                false
            ) as OhContinuousNestedTopConstraintLayout
        val topAreaLayoutParams = CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // This behavior marks the view as the top area of the continuous nested scroll.
                behavior = OhContinuousNestedTopAreaBehavior(this@UserHomeActivityV3)
            }
        findViewById<OhContinuousNestedScrollLayout>(R.id.user_home_v3_activity_coordinator).setTopAreaView(topView, topAreaLayoutParams)
        nicknameText = topView.findViewById(R.id.user_home_v4_bottom_view_header_nickname)
        idText = topView.findViewById(R.id.user_home_v4_bottom_view_header_id)
        copyIdButton = topView.findViewById(R.id.user_home_v4_bottom_view_header_copy_id_button)
        signatureText = topView.findViewById(R.id.user_home_v4_bottom_view_header_signature)
        ageArea = topView.findViewById(R.id.user_home_v4_bottom_view_header_age_area)
        ageLogo = topView.findViewById(R.id.user_home_v4_bottom_view_header_age_logo)
        ageText = topView.findViewById(R.id.user_home_v4_bottom_view_header_age)
        vipIcon = topView.findViewById(R.id.user_home_v4_bottom_view_header_vip)
        followNumberText = topView.findViewById(R.id.user_home_v4_bottom_view_header_follow_number)
        fansNumberText = topView.findViewById(R.id.user_home_v4_bottom_view_header_fans_number)
        certificationIcon = topView.findViewById(R.id.user_home_v4_bottom_view_header_certification_icon)
        // Gives the bottom view the same uid this page shows.
        bottomView = UserHomeContinuousBottomView(this).apply {
            mToUid = anchorId
        }
        val bottomViewLayoutParams = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT
        ).apply {
            behavior = OhContinuousNestedBottomAreaBehavior()
        }
        // The adapter holds wallPhotos itself, so the clear and addAll calls in loadUserInfo only
        // appear after notifyDataSetChanged.
        photoAdapter = WallPhotoAdapter(this, wallPhotos).apply {
            listener = WallPhotoClickListener(this@UserHomeActivityV3)
        }.also {
            bottomView.mPhotoAdapter = it
        }
        // feedAdapter and contentLoader refer to one object from here on.
        feedAdapter =
            contentLoader.apply {
                setListener(FeedLikeListener(this@UserHomeActivityV3))
            }.also {
                bottomView.mFeedAdapter = it
            }
        findViewById<OhContinuousNestedScrollLayout>(R.id.user_home_v3_activity_coordinator).setBottomAreaView(
            bottomView,
            bottomViewLayoutParams
        )
        // UserHomeScrollListener receives the activity, so scrolling can act on its views.
        findViewById<OhContinuousNestedScrollLayout>(R.id.user_home_v3_activity_coordinator).addOnScrollListener(UserHomeScrollListener(this))
        //如果是自己的主页，隐藏更多按钮
        val sameUser = anchorId?.let { it == UserSession.getInstance().userBean.id }
        // Hides both more buttons, in the top bar and in the header, when the uid matches the
        // session user's userBean.id.
        if (sameUser  == true) {
            findViewById<ImageView>(R.id.user_home_v3_activity_top_bar_more_button).visibility = View.GONE
            findViewById<ImageView>(R.id.user_home_v3_top_layout_more_button).visibility = View.GONE
        }
        //如果不是主播的预览界面，显示底部按钮区域
        if (!isPreview && !(anchorId?.let { it == UserSession.getInstance().uid } == true)) {
            // Shown only when this is not a preview and the uid differs from the session uid.
            findViewById<ConstraintLayout>(R.id.user_home_v3_activity_bottom_button_area).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.user_home_v3_activity_bottom_button_area).visibility = View.GONE
        }
        EventTracker.track(
            PlaybackEvent("01010070101","","","","","","","","","","","","")
        )
        findViewById<ImageView>(R.id.user_home_v3_top_layout_back_button).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.user_home_v3_top_layout_more_button).setOnClickListener { showMoreDialog() }
        // Starts the profile request and also resets and reloads the first feed page.
        loadUserInfo()
        CommonHttpUtil.checkNeedVip(1, UserHomeVipCallback(this))
        // A visit is recorded only when viewing someone else's profile.
        if (UserSession.getInstance().uid != anchorId) {
            val visitedId = anchorId
            HttpClient.getInstance()
                .noArrayDataPost("Visitor.addVisit", "addVisit")
                .params("uid", UserSession.getInstance().uid)
                .params("token", UserSession.getInstance().token)
                .params("visitedid", visitedId)
                .execute(ServerApi.AddVisitCallback())
        }
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo() {
        // The result goes straight into views; onError switches the overlay to the failure panel,
        // whose reload button calls this method again.
        ServerApi.getUserHome(anchorId,
            object :
                HttpCallback() {
                override fun onSuccess(
                    code: Int,
                    msg: String,
                    info: Array<String>?
                ) {
                    // Needs code 0, at least one info element and a live activity. Otherwise
                    // nothing changes, including the loading overlay.
                    if (code == 0 && info?.isNotEmpty() == true && !isFinishing) {
                        // Only info[0] is used. When it parses to null, the handler returns before
                        // touching any view.
                        userInfoJson = JSON.parseObject(info[0])
                            .takeUnless { null == it }
                            ?: return
                        user = JSON.toJavaObject(userInfoJson, UserBean::class.java)
                        nicknameText?.text = user?.userNiceName
                        idText?.text = "ID:${user?.id}"
                        copyIdButton?.setOnClickListener(CopyUserIdListener(this@UserHomeActivityV3))
                        val signature = user?.signature
                        if (TextUtils.isEmpty(signature)) {
                            signatureText?.text = StringResolver.getString(R.string.empty_signature_tips)
                        } else {
                            signatureText?.text = signature
                        }
                        val sex = user?.sex
                        // A sex value of 2 selects the alternate state of the age badge and its
                        // icon; any other value, or null, clears it.
                        ageArea?.isSelected = sex?.let { 2 == it } == true
                        ageLogo?.isSelected = sex?.let { 2 == it } == true
                        // Age is worked out from the birthday; an age of 0 is handled differently
                        // depending on isauth.
                        var age = UserSession.getAge(user?.birthday)
                        val auth = userInfoJson?.getIntValue("isauth")
                        // For an isauth of 1, the age badge and certification icon are always
                        // shown, and an age of 0 is displayed as 19.
                        if (auth?.let  { 1 == it } == true) {
                            ageArea?.visibility = View.VISIBLE
                            certificationIcon?.visibility = View.VISIBLE
                            if (0 == age){
                                age = 19
                            }
                            ageText?.text = age.toString()
                        }else{
                            // For other users, an age of 0 hides the badge altogether, e.g. no
                            // birthday gives 0 and no badge.
                            if (0 == age){
                                ageArea?.visibility = View.GONE
                            }else{
                                ageArea?.visibility = View.VISIBLE
                                ageText?.text = age.toString()
                            }
                            certificationIcon?.visibility = View.GONE
                        }
                        vipIcon?.isSelected = user?.isVip == true
                        // A missing fans field reads as 0, so follow events can adjust the count
                        // from here on.
                        fansCount = userInfoJson?.getIntValue("fans") ?: 0
                        followNumberText?.text = (user?.follows).toString()
                        fansNumberText?.text = fansCount.toString()
                        // 沟通语言
                        val languages = JSON.parseArray(userInfoJson?.getString("language"),ImpressBean::class.java)
                        // Names are joined with a trailing space each, e.g. names A and B give "A
                        // B ".
                        if (languages?.isNotEmpty() == true){
                            var txt = ""
                            languages.forEach {
                                txt = "${txt}${it.name} "
                            }
                            findViewById<TextView>(R.id.tv_languages).text = txt
                            findViewById<TextView>(R.id.tv_speak_languages).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_languages).visibility = View.VISIBLE
                        }else{
                            findViewById<TextView>(R.id.tv_speak_languages).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_languages).visibility = View.GONE
                        }
                        // 礼物橱窗
                        val giftList = JSON.parseArray(userInfoJson?.getString("gift_list"),GiftCabBean::class.java)
                        // Each successful load creates a fresh horizontal layout manager and gift
                        // adapter.
                        if (giftList?.isNotEmpty() == true){
                            findViewById<RecyclerView>(R.id.rv_gift).layoutManager = LinearLayoutManager(
                                this@UserHomeActivityV3.mContext,
                                RecyclerView.HORIZONTAL,
                                false
                            )
                            val giftAdapter = UserHomeGiftAdapter(this@UserHomeActivityV3.mContext)
                            findViewById<RecyclerView>(R.id.rv_gift).adapter = giftAdapter
                            giftAdapter.gifts = giftList
                            giftAdapter.notifyDataSetChanged()
                            findViewById<RecyclerView>(R.id.rv_gift).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_gift).visibility = View.VISIBLE
                        }else{
                            findViewById<RecyclerView>(R.id.rv_gift).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_gift).visibility = View.GONE
                        }
                        // 两个列表都为空时才隐藏
                        if ((giftList?.isNotEmpty() != true) && (languages?.isNotEmpty() != true)){
                            // The about-me title is hidden only when both the gift list and the
                            // language list are missing or empty.
                            findViewById<TextView>(R.id.tv_about_me).visibility = View.GONE
                        }else{
                            findViewById<TextView>(R.id.tv_about_me).visibility = View.VISIBLE
                        }

                        findViewById<TextView>(R.id.user_home_v3_activity_top_bar_nickname).text = user?.userNiceName ?: ""
                        // Shows the video_value field as the call price.
                        findViewById<TextView>(R.id.user_home_v3_activity_video_call_price).text = userInfoJson?.getString("video_value")
                        findViewById<ImageView>(R.id.user_home_v3_activity_message_button).setOnClickListener(
                            UserHomeMessageClickListener(this@UserHomeActivityV3)
                        )
                        findViewById<View>(R.id.user_home_v3_activity_video_call_button).setOnClickListener(
                            ProfileCallClickListener(this@UserHomeActivityV3)
                        )
                        findViewById<ImageView>(R.id.user_home_v3_activity_follow_button).setOnClickListener(
                            UserHomeAttentionClick(this@UserHomeActivityV3)
                        )
                        // Both branches start the pulse animation. Only when the session user
                        // fails hasAuth are the coin icon, per-minute label and price also shown.
                        if (UserSession.getInstance().userBean.hasAuth()) {
                            startVideoCallButtonAnimation()
                        } else {
                            findViewById<ImageView>(R.id.user_home_v3_activity_video_call_coin_icon).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.user_home_v3_activity_video_call_pre_minute).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.user_home_v3_activity_video_call_price).visibility = View.VISIBLE
                            startVideoCallButtonAnimation()
                        }
                        // Selected means not followed: the button is selected whenever isattent is
                        // anything but 1, the same rule onFollowEvent uses.
                        findViewById<ImageView>(R.id.user_home_v3_activity_follow_button).isSelected = userInfoJson?.getIntValue("isattent") == null || userInfoJson?.getIntValue("isattent") != 1
                        //博客上的照片数据
                        userInfoJson?.getString("photos_list")?.let {
                            // The first photo is used as the blurred or full header background and
                            // as the round avatar, and only the remaining photos go to the wall.
                            // For example, 3 photos give a grid of 2, and 1 photo gives an empty
                            // list layout.
                            val photos: List<WallBean>? = JSON.parseArray(it, WallBean::class.java)
                            if (photos?.isNotEmpty() == true) {
                                if (photos.isNotEmpty()
                                ) {
                                    val asBitmap = com.bumptech.glide.Glide.with(this@UserHomeActivityV3).asBitmap().load(photos[0].thumb)
                                    asBitmap.into(HomeTopBgTarget(this@UserHomeActivityV3))
                                    // Shows the first photo cropped to a circle with a 4f white
                                    // border, falling back to the avatar placeholder while loading
                                    // or on error.
                                    com.bumptech.glide.Glide.with(this@UserHomeActivityV3).load(photos[0].thumb).placeholder(R.mipmap.icon_avatar_placeholder).error(R.mipmap.icon_avatar_placeholder).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(CircleCropTransformation(4f, resources.getColor(R.color.white, theme))))
                                        .into(findViewById<ImageView>(R.id.iv_header))
                                    // The layout manager is swapped before the data changes, so
                                    // the grid only appears when the wall has photos.
                                    if (photos.size > 1) {
                                        bottomView.photoRecyclerView?.layoutManager = ImageListGridLayoutManager(this@UserHomeActivityV3)
                                        wallPhotos.clear()
                                        wallPhotos.addAll(photos)
                                        // Drops the first photo, which is already used as header
                                        // and avatar.
                                        wallPhotos.removeAt(0)
                                        photoAdapter?.notifyDataSetChanged()
                                    } else {
                                        bottomView.photoRecyclerView?.layoutManager = ImageListLinearLayoutManager(this@UserHomeActivityV3)
                                        wallPhotos.clear()
                                        photoAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        Integer.parseInt(UserSession.getInstance().userBean.coin)

                        // online 0 hides the state area, 2 shows the busy style and talking text,
                        // and 1 or 3 show the online style. Any other value leaves the area as it
                        // was.
                        userInfoJson?.getIntValue("online")?.let {
                            if (it == 0) {
                                findViewById<LinearLayout>(R.id.user_home_v3_top_layout_online_state_area).visibility = View.GONE
                            } else if (it == 1 || it == 2 || it == 3) {
                                if (it == 2) {
                                    findViewById<LinearLayout>(R.id.user_home_v3_top_layout_online_state_area).background = this@UserHomeActivityV3.getDrawable(R.drawable.shape_busy_bg)
                                    findViewById<LinearLayout>(R.id.user_home_v3_top_layout_online_state_area).visibility = View.VISIBLE
                                    findViewById<View>(R.id.user_home_v3_top_layout_online_state_icon).isSelected = false
                                    findViewById<TextView>(R.id.user_home_v3_top_layout_online_state).setTextColor(getColor(R.color.main_message_bottom_tab_red_point_bg_color))
                                    findViewById<TextView>(R.id.user_home_v3_top_layout_online_state).text =
                                        getString(R.string.user_home_online_state_talking)
                                } else {
                                    findViewById<LinearLayout>(R.id.user_home_v3_top_layout_online_state_area).background = getDrawable(R.drawable.shape_online_bg)
                                    findViewById<LinearLayout>(R.id.user_home_v3_top_layout_online_state_area).visibility = View.VISIBLE
                                    findViewById<View>(R.id.user_home_v3_top_layout_online_state_icon).isSelected = true
                                    findViewById<TextView>(R.id.user_home_v3_top_layout_online_state).setTextColor(getColor(R.color.color_2DD8AC))
                                    findViewById<TextView>(R.id.user_home_v3_top_layout_online_state).text =
                                        getString(R.string.user_home_online_state_online)
                                }
                            }
                        }
                        // The loading overlay is removed only here, at the end of a successful
                        // load.
                        findViewById<ConstraintLayout>(R.id.cl_loading).visibility = View.GONE
                    }
                }

                override fun onError(errorMessage: String?) {
                    super.onError(errorMessage)
                    // Hides the spinner and shows the failure panel inside the same overlay, so
                    // the reload button becomes visible.
                    if (!isFinishing) {
                        findViewById<EdithLoadingView>(R.id.user_home_loadingView).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.load_failure).visibility = View.VISIBLE
                        findViewById<ConstraintLayout>(R.id.cl_loading).visibility = View.VISIBLE
                    }
                }
            })
        // The feed reset does not wait for the profile response: the list is cleared at once and
        // page 1 is requested.
        feedPage = 1
        feedAdapter?.feeds?.clear()
        feedAdapter?.notifyDataSetChanged()
        loadFeeds(feedPage)
        //举报因子
        if (!reportOptionsLoaded) {
            // The two report option sets are requested with 1 and 6 and handled by separate
            // callbacks.
            CommonHttpUtil.getReportOptionsV2(1, UserHomeHeaderReportCallback(this))
            reportOptionsLoaded = true
        }
        if (!blackReportOptionsLoaded) {
            CommonHttpUtil.getReportOptionsV2(6, UserHomeReportCallback(this))
            blackReportOptionsLoaded = true
        }
    }

    /**
     * Requests one page of 20 feeds by this user. Calls made while a request is running are
     * dropped rather than queued.
     */
    fun loadFeeds(pageIndex: Int) {
        if (!isFeedLoading) {
            isFeedLoading = true
            val uid = anchorId
            val yyPHome_getAnchorFeed_v =
                object : NoArrayDataHttpCallback() {
                    // A failed request marks the adapter as having reached the end.
                    override fun onError() {
                        super.onError()
                        feedAdapter?.setReachedEnd(true)
                    }

                    override fun onSuccess(
                        code: Int,
                        msg: String?,
                        dataJsonString: String?
                    ) {
                        // When the activity is finishing, the response is ignored, but onFinish
                        // still clears the loading flag.
                        if (!isFinishing) {
                            if (code == 0) {
                                // The feeds come from the tweets array inside the data object.
                                val tweets = JSON.parseArray(
                                    JSON.parseObject(dataJsonString)
                                        .getString("tweets"), FeedInfo::class.java
                                )
                                // A non-empty page is appended and moves feedPage on, e.g. page 1
                                // loaded leaves feedPage at 2. An empty page marks the end
                                // instead.
                                if (tweets.isNotEmpty()) {
                                    feedAdapter?.feeds?.addAll(tweets)
                                    feedAdapter?.notifyDataSetChanged()
                                    feedPage += 1
                                } else {
                                    feedAdapter?.setReachedEnd(true)
                                }
                            } else {
                                // A non-zero code also marks the end.
                                feedAdapter?.setReachedEnd(true)
                            }
                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // Clearing the flag here lets the next loadFeeds call, or a reload,
                        // request again.
                        isFeedLoading = false
                    }
                }
            val yyPHome_getAnchorFeed = HttpClient.getInstance().noArrayDataPost(
                    "Tweet.zone",
                    "getAnchorFeed"
                )
                    .params("uid", UserSession.getInstance().uid)
                    .params("token", UserSession.getInstance().token)
                    .params("page", pageIndex)
                    .params("size", 20)
                    .params("anchor_id", uid)
            // The pageIndex argument is sent as the page number; feedPage itself changes only in
            // onSuccess.
            yyPHome_getAnchorFeed.execute(yyPHome_getAnchorFeed_v)
        }
    }

    /**
     * 视频通话按钮的呼吸动画，结束后重新开始
     */
    fun startVideoCallButtonAnimation() {
        // One cycle fades the halo from 0.7 to 0 while stretching it 1.13 times wide and 1.4 times
        // tall.
        val holder1 = PropertyValuesHolder.ofFloat("alpha", 0.7f, 0.0f)
        val holder2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.13f)
        val holder3 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.4f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<OhRoundLinearLayout>(R.id.user_home_v3_activity_video_call_button_animation_view),
            holder1,
            holder2,
            holder3
        )
        animator.duration = 700L
        // PulseAnimatorListener restarts the animator on each uncancelled end and applies this
        // delay again, so each pulse takes 300 ms of pause plus 700 ms of motion.
        animator.startDelay = 300L
        // Each call builds a new animator with its own listener.
        animator.addListener(PulseAnimatorListener(animator))
        animator.start()
    }

    /**
     * Records a page view on every resume, not only on the first one.
     */
    override fun onResume() {
        super.onResume()
        EventTracker.track(
            UserBehaviorEvent("01010070000", anchorId, "", 21)
        )
    }

    override fun onDestroy() {
        // Cancels pending requests by their tag names.
        CommonHttpUtil.cancel("getAnchorCheck")
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        // The call request tags are cancelled only when main got as far as creating the tracker.
        videoCallTracker?.let {
            CallRequestUtil.cancel("chatAudToAncStart")
            CallRequestUtil.cancel("chatAncToAudStart2")
        }
        // bottomView exists only if main passed the uid check.
        if (this::bottomView.isInitialized) {
            bottomView.job?.cancel(null)
        }
        super.onDestroy()
    }

    /**
     * Mirrors follow changes made anywhere in the app for this profile's owner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(followEvent: FollowEvent) {
        if (isFinishing) return
        // Kotlin's equals on a nullable String works even when anchorId is null.
        if (anchorId.equals(followEvent.toUid)) {
            findViewById<ImageView>(R.id.user_home_v3_activity_follow_button).isSelected = followEvent.isAttention != 1
            // Adjusts the count by one only after it has been loaded, e.g. 10 fans and a follow
            // give 11, and an unfollow gives 9.
            if (-1 != fansCount) {
                fansCount += if (followEvent.isAttention == 1) 1 else -1
                fansNumberText?.text = fansCount.toString()
            }
            // Keeps the loaded user's attent field equal to the event's value.
            user?.attent = followEvent.isAttention
            feedAdapter?.also {
                // Updates the author attention flag on every feed by the followed user, then
                // redraws the whole list.
                it.feeds.withIndex().forEach{ indexedFeed ->
                    if (followEvent.toUid == indexedFeed.value.user.id) indexedFeed.value.user.attention = followEvent.isAttention
                }
                it.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackEvent(blackEvent: BlackEvent) {
        // Updates the black flag only for this profile's owner.
        if (!TextUtils.isEmpty(anchorId) && anchorId == blackEvent.toUid) {
            user?.isblack = blackEvent.isBlack
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoBurned(videoBurned: VideoBurnedEvent) {
        // Passes 2 for a video event; onPhotoBurned passes 1 for a photo event.
        burnedEventHandler.markCanSee(2, videoBurned.id)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoBurned(photoBurned: PhotoBurnedEvent) {
        burnedEventHandler.markCanSee(1, photoBurned.id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStoryLoadMoreSuccessEvent(storyLoadMoreSuccessEvent: StoryPageKey) {
        //只处理同一个状态缓存key
        if (isFinishing || feedInfoKey != storyLoadMoreSuccessEvent.key) return
        // Redraws the feed list and takes the viewer's page index, so later loadFeeds calls
        // continue from where the viewer stopped.
        feedAdapter?.notifyDataSetChanged()
        feedPage = storyLoadMoreSuccessEvent.pageIndex
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedInfoUpdateEvent(feedInfoUpdateEvent: FeedInfoUpdateEvent) {
        // Ignored once the activity is finishing.
        if (isFinishing) return
        feedAdapter?.also { feedAdapter ->
            var toNotifyIndex = -1
            // Copies the counters, like flag and author attention from the event into the first
            // feed with a matching id, then stops searching.
            for (indexedValue in feedAdapter.feeds.withIndex()) {
                if (feedInfoUpdateEvent.feedId == indexedValue.value.id) {
                    toNotifyIndex = indexedValue.index
                    indexedValue.value.like_num = feedInfoUpdateEvent.likeNum
                    indexedValue.value.review_num = feedInfoUpdateEvent.commentaryNum
                    indexedValue.value.gift_num = feedInfoUpdateEvent.giftNum
                    indexedValue.value.is_like = feedInfoUpdateEvent.isLike
                    indexedValue.value.user.attention = feedInfoUpdateEvent.follow
                    break
                }
            }
            if (-1 != toNotifyIndex) {
                // The updateBottomView payload lets the adapter rebind only part of that one item;
                // nothing is redrawn when no feed matches.
                feedAdapter.notifyItemChanged(toNotifyIndex, "updateBottomView")
            }
        }
    }
}
