/*
 * Hosts the app's main screen: a bottom tab bar above a ViewPager whose pages are built lazily,
 * both shaped by the server-sent tab list in the user session. main() runs once to build the tabs,
 * wire clicks and page changes, open any chat handed over by a push or a pending incoming call,
 * preload web pages and connect Google Play Billing; the first onResume then loads base info,
 * location and user data. EventBus subscribers keep the unread badges, tab selection and bottom
 * bar in step with other screens, and the static helpers and nested listeners reach the activity
 * through its public fields or a WeakReference. A successful billing setup starts a MainHandler
 * loop that re-queries purchases every two minutes. onDestroy stops that loop, saves unfinished
 * orders and clears the static references the activity set.
 */
package com.galnovo.main.activity

import adapter.PagerViewAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.api.ServerApi
import app.res.ImOfflineManager
import app.res.IncomingCallNotifier
import app.base.ResultCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.galnovo.common.CommonAppContext
import com.galnovo.common.bean.ChatV2AnchorParam
import com.galnovo.common.bean.ChatV2AudienceParam
import com.galnovo.common.bean.MainIndexBean
import com.galnovo.common.bean.OfficialMessageUnReadCountChangeEvent
import com.galnovo.common.bean.PhotoBean
import com.galnovo.common.bean.PreloadBean
import com.galnovo.common.bean.UserBean
import com.galnovo.common.bean.VideoBean
import com.galnovo.common.custom.MainBottomConsLayout
import com.galnovo.common.custom.MainBottomStoryTab
import com.galnovo.common.event.BackStageFireBaseEvent
import com.galnovo.common.event.ChatPlayVideoEvent
import com.galnovo.common.event.ChatViewPhotoEvent
import com.galnovo.common.event.FeedLifecycleEvent
import com.galnovo.common.event.HomeRefreshEvent
import com.galnovo.common.event.MainActivityReadyEvent
import com.galnovo.common.event.NovicePackEvent
import com.galnovo.common.event.StoryMessageNumberUpdateEvent
import com.galnovo.common.event.StoryRefreshEvent
import com.galnovo.common.event.SwitchToMatchEvent
import com.galnovo.common.http.CommonHttpUtil
import com.galnovo.common.http.HttpCallback
import com.galnovo.common.http.HttpClient
import com.galnovo.dynamic.activity.AbsDynamicActivity
import com.galnovo.dynamic.activity.DynamicPublishActivity
import com.galnovo.im.activity.ChatRoomActivity
import com.galnovo.im.event.ImUnReadCountEvent
import com.galnovo.im.event.UserOnlineReminderEvent
import com.galnovo.main.R
import com.galnovo.main.bean.UnFinishPayOrderBean
import com.galnovo.main.receiver.MessagePushAlarmReceiver
import com.galnovo.main.service.VersionUpdateCheckService
import com.galnovo.video.activity.VideoPlayActivity
import app.dialog2.FreeCallDialog
import app.dialog2.PaySuccessDialog
import app.dialog2.VipStartDialog
import app.event3.HomeScrollEvent
import app.event3.MatchMainScrollingEvent
import app.event3.ScrollToMatchEvent
import app.event3.UnReadCsMessageCountEvent
import faq.FaqStore
import app.call.ImMessageHandler
import im.ImManager
import im.zego.zegoexpress.ZegoExpressEngine
import app.callback.AuthUtil
import app.callback.MainUnreadCountCallback
import app.callback.ForegroundNotificationCallback
import app.callback.FreeCallCallback
import app.callback.GeocodeRunnable
import app.callback.MainHttpCallback
import app.callback.MainLocationCallback
import app.callback.MainVipEventFunction
import app.callback.MainVipSignUpFunction
import app.callback.MainVipStartCallback
import app.callback.MultiActionListener
import app.callback.NewUserGiftCallback
import app.callback.MainActivityBooleanCallback
import app.callback.PurchaseVerifyCallback
import app.callback.GooglePayNotifyCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import app.chat.DynamicPage
import app.chat.FastMatchFragment
import app.chat.MainHomePage
import app.chat.MainMatchV3View
import app.chat.MainMeViewHolder
import app.chat.MainMessageViewHolderV2
import app.chat.PausablePage
import app.chat.StoryTabFragment
import app.chat.util.SharedPrefsWriter
import preview.FacePreviewDialog
import app.chat6.SdkConfig
import app.res5.UserSession
import chatbot.ui.ChatLauncher
import support.ChatLauncherTask
import app.event2.ButtonClickEvent
import app.event2.CallEvent
import app.event2.ChatEvent
import app.report.EventTracker
import app.dynamic.CurrentUserUtil
import app.util2.AppPrefs
import app.util2.DebouncedClickListener
import app.util2.DensityUtils
import app.util2.DimenUtils
import app.util2.RouteNavigator
import app.util2.CommonUtils
import app.util2.ToastUtil
import webview.WebViewPool
import webview.WebViewPreloader
import java.lang.ref.WeakReference
import java.util.TimeZone

/**
 * Main app activity.
 */
@Route(path = "/main/MainActivity")
class MainActivity : AbsDynamicActivity() {

    /**
     * Grid that holds the tab views; main sets its column count to the number of tabs, so each tab
     * gets one equal-weight column.
     */
    var bottomLayout: GridLayout? = null
    /**
     * Tab views in display order; a tab's position in this list is also its ViewPager page index
     * and its slot in pageViews and fragmentList.
     */
    val tabLayouts = mutableListOf<ConstraintLayout>()
    /**
     * Divider above the tab bar; onScrollToMatch hides and shows it together with bottomLayout.
     */
    var bottomDiv: View? = null
    @JvmField var tvTime: TextView? = null
    var ivFreeAll: ImageView? = null
    /**
     * Last slide animation of the free-trial icon, kept so onDestroy can cancel it.
     */
    var slideAnim: ObjectAnimator? = null

    /**
     * Page selected at startup; a tab flagged isDefaultShow in the server config overrides it with
     * that tab's index.
     */
    var defaultIndex = DEFAULT_INDEX
    /**
     * Page index of each tab type, or -1 when that tab is not shown. showTabFragment, getTabName
     * and TabClickListener compare an index against these fields in a fixed order, so the first
     * field that matches decides the page type and report name.
     */
    @JvmField var mainIndex = -1
    var dynamicIndex = -1
    var matchIndex = -1
    var fastMatchIndex = -1
    var chatIndex = -1
    var userInfoIndex = -1
    var storyIndex = -1

    /**
     * Index of the tab shown before the current click, reported as the previous page by
     * TabClickListener.
     */
    var lastShowIndex: Int = 0

    var storyRedPointView: TextView? = null
    var imRedPointView: TextView? = null
    var lavSignIn: ImageView? = null

    @JvmField var viewPager: ViewPager? = null
    /**
     * One FrameLayout per tab, handed to PagerViewAdapter; the page object for a tab draws into
     * the layout with the same index.
     */
    var pageViews: MutableList<FrameLayout>? = null
    /**
     * Page objects by tab index, null until showTabFragment first creates them; onDestroy sets the
     * array to null, which turns showTabFragment into a no-op.
     */
    var fragmentList: Array<PausablePage?>? = null

    var cacheManager: FaqStore? = null
    /**
     * Unwraps cacheManager, so it can only be read between its assignment in main and onDestroy.
     */
    val processResultUtil: FaqStore get() = cacheManager!!

    /**
     * Set at the end of main so that only the first onResume loads base info, location and the
     * first page.
     */
    var needInitData = false
    /**
     * Time in milliseconds of the last back press that showed the exit toast.
     */
    var exitTime: Long = 0
    /**
     * Official helper unread count; updateImRedPoint adds it and extraUnReadCount to the IM
     * conversation count.
     */
    var officialHelperUnReadCount = 0
    var extraUnReadCount = 0

    /**
     * Becomes true when loadUserData runs; the match and fast match pages receive its value when
     * they are created.
     */
    var isMainInit: Boolean = false

    /**
     * True while the match page has hidden the bottom bar; onBackPressed ignores back presses
     * then.
     */
    var scrollingToMatch = false

    @JvmField var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null

    /**
     * While true, each page change shows the newcomer gift bag only on the home page;
     * onNovicePackEvent turns it off.
     */
    @JvmField var showNovicePack: Boolean = false

    @JvmField var layoutBagNewcomer: ConstraintLayout? = null

    var dialog: FreeCallDialog? = null

    /**
     * Orders still waiting for server confirmation, loaded from the preference key unFinish_order
     * and written back there in onDestroy.
     */
    @JvmField var unFinishOrders: MutableList<UnFinishPayOrderBean>? = null

    @JvmField var billingClient: BillingClient? = null

    /**
     * True only between a successful billing setup and the next disconnect; purchase history
     * queries are skipped while it is false.
     */
    var billingReady = false

    /**
     * Reconnect attempts since the last successful setup; BillingStateListener stops after three.
     */
    var billingRetryCount = 0

    @JvmField var countdownTimer: CountDownTimer? = null

    /**
     * Runs the periodic purchase query and the delayed SDK init; onDestroy removes its messages
     * and sets it to null.
     */
    var mainHandler: MainHandler? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun main() {
        super.main()
        // Marks main in system traces; the matching endSection is the last statement of this
        // method.
        Trace.beginSection("MainActivity.main")

        // Customer support SDK: keep the activity and initialise it
        try {
            // The support SDK reads the activity from ChatLauncher.activity, so it is set before
            // the launcher task runs; onDestroy clears it again.
            ChatLauncher.activity = this

            // The SDK starts only when an app id is configured; an empty id and the literal text
            // null both count as not configured.
            if (!TextUtils.isEmpty(GARRIMEX_APP_ID)
                && !GARRIMEX_APP_ID.equals("null", ignoreCase = true)) {
                SdkConfig.Holder.INSTANCE.requestCache.appId = GARRIMEX_APP_ID
                val activity = ChatLauncher.activity
                if (activity != null) {
                    // When main already runs on the UI thread, runOnUiThread executes the task at
                    // once; otherwise it posts it.
                    activity.runOnUiThread(
                        ChatLauncherTask(GARRIMEX_APP_KEY, GARRIMEX_DOMAIN, GARRIMEX_APP_ID))
                }
            }
            // Requests the Firebase instance id; the empty success listener ignores the result.
            FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Schedule the message push check in 5 minutes
        val time = SystemClock.elapsedRealtime() + 1000 * 60 * 5.toLong()
        val alarmManager = getSystemService("alarm") as AlarmManager
        val alarmIntent = Intent(this, MessagePushAlarmReceiver::class.java)
        // Request code 0 with the same intent yields the same PendingIntent, so each new set
        // replaces any earlier alarm for this receiver.
        val alarmPending = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE)
        try {
            // ELAPSED_REALTIME_WAKEUP counts time since boot and wakes the device; the trigger is
            // now plus 5 * 60 * 1000 = 300000 ms. A failure to schedule is only printed, and
            // startup goes on without the alarm.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, time, alarmPending)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tab bar container and its divider, both hidden while the match page is scrolling.
        bottomLayout = findViewById(R.id.bottom_layout)
        bottomDiv = findViewById(R.id.v_line)

        // Server tab list; a null or empty list, or one in which no entry is both shown and of a
        // known id, falls back to initDefaultTabs.
        val tabInfos = UserSession.getInstance().getConfig().tabInfoList
        if (tabInfos != null && !tabInfos.isEmpty()) {
            var index = 0
            // index advances only when a tab is actually added, so each stored index equals the
            // tab's position in tabLayouts. Example: entries 1001 shown, 1004 hidden, 1008 shown
            // give mainIndex 0 and storyIndex 1, while chatIndex stays -1.
            for (info in tabInfos) {
                // Only entries with showState 1 become tabs; the rest skip both the tab and the
                // index increment.
                if (info.showState != 1) {
                    continue
                }

                // Each known id adds one tab and records its position; if several shown entries
                // set isDefaultShow, the last one wins. An unknown id skips the increment through
                // continue.
                when (info.tabId) {
                    1001 -> {
                        tabLayouts.add(createTabLayout(R.drawable.main_home_select))
                        mainIndex = index
                        if (info.isDefaultShow) {
                            defaultIndex = mainIndex
                        }
                    }

                    1002 -> {
                        tabLayouts.add(createTabLayout(R.drawable.main_dynamic_select))
                        dynamicIndex = index
                        if (info.isDefaultShow) {
                            defaultIndex = dynamicIndex
                        }
                    }

                    1003 -> {
                        // Id 1003 uses its own tab view class, and its position is stored in
                        // matchIndex.
                        val bottomStoryTab = MainBottomStoryTab(this@MainActivity)
                        tabLayouts.add(bottomStoryTab)
                        matchIndex = index
                        if (info.isDefaultShow) {
                            defaultIndex = matchIndex
                        }
                    }

                    1004 -> {
                        tabLayouts.add(createTabLayout(R.drawable.main_message_select))
                        chatIndex = index
                        if (info.isDefaultShow) {
                            defaultIndex = chatIndex
                        }
                    }

                    1005 -> {
                        tabLayouts.add(createTabLayout(R.drawable.main_home_me_select))
                        userInfoIndex = index
                        if (info.isDefaultShow) {
                            defaultIndex = userInfoIndex
                        }
                    }

                    1006 -> {
                        tabLayouts.add(createTabLayout(R.drawable.main_home_find_select))
                        fastMatchIndex = index
                        if (info.isDefaultShow) {
                            defaultIndex = fastMatchIndex
                        }
                    }

                    1008 -> {
                        tabLayouts.add(createTabLayout(R.drawable.main_home_story_select))
                        storyIndex = index
                        if (info.isDefaultShow) {
                            defaultIndex = storyIndex
                        }
                    }

                    else -> continue
                }

                ++index
            }

            // Reached when every entry was hidden or had an unknown id.
            if (tabLayouts.isEmpty()) {
                initDefaultTabs()
            }
        } else {
            initDefaultTabs()
        }

        // lastShowIndex starts at the default page so the first tab click reports it as the
        // previous page.
        lastShowIndex = defaultIndex
        // One grid column per tab; with the five fallback tabs the bar has five columns.
        bottomLayout!!.columnCount = tabLayouts.size

        for (i in tabLayouts.indices) {
            val params = GridLayout.LayoutParams()
            params.columnSpec = GridLayout.spec(i, 1.0f)
            bottomLayout!!.addView(tabLayouts[i], params)
            // Each listener keeps its fixed index, which getTabName, the pager switch and the
            // repeated-click refresh all use.
            tabLayouts[i].setOnClickListener(TabClickListener(i))
        }

        if (-1 != chatIndex) {
            // The chat and story tabs come from createTabLayout, so the cast to
            // MainBottomConsLayout holds; their badge views are kept for unread counts.
            imRedPointView = (tabLayouts[chatIndex] as MainBottomConsLayout).getRedPointTv()
        }

        if (-1 != storyIndex) {
            storyRedPointView = (tabLayouts[storyIndex] as MainBottomConsLayout).getRedPointTv()
        }

        // Countdown text view and the pager that shows one page per tab.
        tvTime = findViewById(R.id.tv_time)
        viewPager = findViewById(R.id.viewPager)

        ivFreeAll = findViewById(R.id.iv_main_free_all)
        ivFreeAll!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Debounced so repeated taps do not send repeated free-trial requests;
                // FreeCallCallback handles the reply.
                ServerApi.getFreeTrial(FreeCallCallback(this@MainActivity))
            }
        })

        lavSignIn = findViewById(R.id.lav_sign_in)
        lavSignIn!!.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Reports the sign-in tap before opening SignInActivity.
                EventTracker.recordEvent(ChatEvent("01010170202", 19))

                val signIntent = Intent(this@MainActivity, SignInActivity::class.java)
                startActivity(signIntent)
            }
        })

        val bean = UserSession.getInstance().getUserBean()
        // The sign-in entry starts visible only when the home tab is the default page and the
        // user's showSignIn flag is 1; onPageSelected updates it after that.
        if (defaultIndex == mainIndex && 1 == bean!!.showSignIn) {
            lavSignIn!!.visibility = View.VISIBLE
        }

        // With every page inside the offscreen limit, ViewPager keeps the page views of all tabs
        // attached instead of recreating them.
        viewPager!!.offscreenPageLimit = tabLayouts.size
        pageViews = ArrayList()

        for (i in tabLayouts.indices) {
            val pageLayout = FrameLayout(mContext)
            pageLayout.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            pageViews!!.add(pageLayout)
        }

        // Same length as tabLayouts and pageViews; showTabFragment fills each slot on first use.
        fragmentList = arrayOfNulls<PausablePage>(tabLayouts.size)

        // The adapter pages over the FrameLayouts only; page objects draw into them separately.
        viewPager!!.setAdapter(PagerViewAdapter(pageViews))

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Tab clicks, swipes and onChangeMenu all end up here through setCurrentItem, so page
            // creation, pausing, and the per-page icons are handled in one place.
            override fun onPageSelected(position: Int) {
                showTabFragment(position, true)

                if (fragmentList != null) {
                    val size = fragmentList!!.size

                    // Calls setPaused on every page already created, passing true only for the
                    // page at position.
                    for (i in 0 until size) {
                        val page: PausablePage? = fragmentList!![i]
                        page?.setPaused(position == i)
                    }
                }

                // The feed lifecycle event carries true whenever the selected page is not the feed
                // page.
                EventBus.getDefault().post(FeedLifecycleEvent(dynamicIndex != position))
                // The gift bag follows the page only while showNovicePack is set; after
                // onNovicePackEvent it stays hidden.
                if (showNovicePack) {
                    layoutBagNewcomer!!.visibility = if (position == mainIndex) View.VISIBLE else View.GONE
                }

                // The sign-in entry is shown only on the home page and only for users whose
                // showSignIn is 1.
                val user = UserSession.getInstance().getUserBean()
                if (position == mainIndex && 1 == user!!.showSignIn) {
                    lavSignIn!!.visibility = View.VISIBLE
                } else {
                    lavSignIn!!.visibility = View.GONE
                }

                // The free-trial icon depends on the current page, so it is re-evaluated after
                // each change.
                updateFreeTrialIcon()

                // Opening the profile tab also re-checks purchases and retries saved unfinished
                // orders.
                if (userInfoIndex == position) {
                    queryPurchasesAndRetryOrders(this@MainActivity)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // Jumps to the default page without animation. ViewPager only reports onPageSelected when
        // the item changes, so for page 0 nothing is reported here, and onResume creates that page
        // itself.
        viewPager!!.setCurrentItem(defaultIndex, false)

        // Only the default tab is checked; tab views that are not MainBottomConsLayout are left as
        // they are.
        val selectedLayout = tabLayouts[defaultIndex]
        for (layout in tabLayouts) {
            if (layout is MainBottomConsLayout) {
                layout.setCheck(selectedLayout === layout)
            }
        }

        // Created before onResume, which uses it to request location permissions.
        cacheManager = FaqStore(this)
        // Registered here and unregistered in onDestroy; each @Subscribe method of this class runs
        // on the main thread.
        EventBus.getDefault().register(this)
        try {
            // A failure to start the version check service is swallowed.
            startService(Intent(this, VersionUpdateCheckService::class.java))
        } catch (e: java.lang.Exception) {
            e.message
        }

        // Marks the main screen active for the rest of the app; onResume sets it again and
        // onDestroy clears it.
        UserSession.getInstance().mainActive = true
        val session = UserSession.getInstance()
        // Launch time in seconds: milliseconds divided by 1000 and truncated, stored both in
        // preferences under appLaunchTime and in the session.
        val launchTime: Long = System.currentTimeMillis() / 1000L
        val editor = AppPrefs.getInstance().prefs.edit()
        editor.putLong("appLaunchTime", launchTime)
        editor.apply()
        session.launchTime = launchTime

        // Defers the one-time data loading to the first onResume.
        needInitData = true

        // Open the chat passed in by a push or by a pending incoming call
        val intent = getIntent()
        // chatParamType 2 carries an anchor parameter and 1 an audience parameter; any other
        // value, including a missing extra, falls through to a pending incoming call.
        val type = intent.getIntExtra("chatParamType", 0)

        // A missing parcelable for the given type opens nothing.
        if (type == 2) {
            val anchor = intent.getParcelableExtra<ChatV2AnchorParam>("chatParamAnc")
            if (anchor != null) {
                RouteNavigator.startAnchorChat(anchor)
            }
        } else if (type == 1) {
            val audience = intent.getParcelableExtra<ChatV2AudienceParam>("chatParamAud")
            if (audience != null) {
                RouteNavigator.startAudienceChat(audience)
            }
        } else {
            // Parameter of an incoming call that arrived before this screen was created.
            val pendingParam = IncomingCallNotifier.getInstance().roomParam
            if (pendingParam != null) {
                val roomId: String?
                if (pendingParam is ChatV2AnchorParam) {
                    val param = pendingParam
                    RouteNavigator.startAnchorChat(param)
                    // Cleared once used so a later start does not open the same call again; the
                    // call's notification is cancelled when a room id is present.
                    IncomingCallNotifier.getInstance().roomParam = null
                    roomId = param.roomId
                    if (roomId != null && !TextUtils.isEmpty(roomId)) {
                        IncomingCallNotifier.getInstance().cancelNotification(roomId)
                    }
                } else if (pendingParam is ChatV2AudienceParam) {
                    val param = pendingParam
                    RouteNavigator.startAudienceChat(param)
                    IncomingCallNotifier.getInstance().roomParam = null
                    roomId = param.roomId
                    if (roomId != null && !TextUtils.isEmpty(roomId)) {
                        IncomingCallNotifier.getInstance().cancelNotification(roomId)
                    }
                }
            }
        }

        // Remote config is fetched at most once per 3600 seconds; until then the last activated
        // values or the XML defaults are served.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
        mFirebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig!!.setDefaultsAsync(R.xml.remote_config_defaults)
        // MainLocationCallback in mode 1 receives the fetch-and-activate result.
        mFirebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener(this, MainLocationCallback(this, 1) as com.google.android.gms.tasks.OnCompleteListener<Boolean>)

        // Newcomer gift bag entry; tapping it opens NovicePackDialogActivity and reports the tap.
        val llNewCome = findViewById<ConstraintLayout>(R.id.gift_bag)
        this.layoutBagNewcomer = llNewCome
        llNewCome.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View) {
                startActivity(
                    Intent(
                        this@MainActivity,
                        NovicePackDialogActivity::class.java
                    )
                )
                EventTracker.recordEvent(
                    ChatEvent(
                        "01010170101",
                        19
                    )
                )
            }
        })

        // Ties analytics events to the current user id.
        FirebaseAnalytics.getInstance(this).setUserId(UserSession.getInstance().getUid())

        // Preload the agent and task center pages
        val user = UserSession.getInstance().getUserBean()
        // Only anchors get the agent, task center and profit pages preloaded.
        if (user != null && UserSession.getInstance().isAnchor()) {
            // Maps a group key to its pages; each page name later keys its WebView in
            // WebViewPreloader.webViewCache. Every URL carries is_dark_mode so the page matches
            // the current theme.
            val preloadMap = HashMap<String, List<PreloadBean>>()
            val agentNames = ArrayList<String>()
            agentNames.add("crm_agent_center")
            agentNames.add("crm_agent_invitate")
            val agentUrls = ArrayList<String>()
            agentUrls.add("https://h5.app.example/app-host/agent-center/agent_center.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            agentUrls.add("https://h5.app.example/app-host/agent-center/invitation_list.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            val agentBeans = ArrayList<PreloadBean>()

            // agentNames and agentUrls are paired by position, so both lists must keep the same
            // order and length.
            for (i in agentNames.indices) {
                val preloadBean = PreloadBean()
                preloadBean.pageUrl = agentUrls[i]
                preloadBean.pageName = agentNames[i]
                agentBeans.add(preloadBean)
            }

            preloadMap["crm_proxy"] = agentBeans
            val taskNames = ArrayList<String>()
            taskNames.add("crm_task_center")
            taskNames.add("crm_task_chatfriends")
            taskNames.add("crm_task_chatsend")
            taskNames.add("crm_task_createvideo")
            taskNames.add("crm_task_like")
            taskNames.add("crm_task_myprofit")
            taskNames.add("crm_task_videochat")
            val taskUrls = ArrayList<String>()
            taskUrls.add("https://h5.app.example/app-host/task-center/task_center.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            taskUrls.add("https://h5.app.example/app-host/task-center/chat_friends.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            taskUrls.add("https://h5.app.example/app-host/task-center/chat_send.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            taskUrls.add("https://h5.app.example/app-host/task-center/create_videos.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            taskUrls.add("https://h5.app.example/app-host/task-center/like.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            taskUrls.add("https://h5.app.example/app-host/task-center/my_profit.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            taskUrls.add("https://h5.app.example/app-host/task-center/video_chat.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false")
            val taskBeans = ArrayList<PreloadBean>()

            // Same pairing by position for the seven task pages.
            for (i in taskNames.indices) {
                val preloadBean = PreloadBean()
                preloadBean.pageUrl = taskUrls[i]
                preloadBean.pageName = taskNames[i]
                taskBeans.add(preloadBean)
            }

            preloadMap["crm_task"] = taskBeans
            val profitBeans = ArrayList<PreloadBean>()
            val profitBean = PreloadBean()
            profitBean.pageName = "crm_profit_index"
            profitBean.pageUrl = "https://h5.app.example/app-host/task-center/my_profit.html?is_dark_mode=" + if (DensityUtils.isDarkMode(this)) "true" else "false"
            profitBeans.add(profitBean)
            preloadMap["crm_profit"] = profitBeans
            if (!preloadMap.isEmpty()) {
                // Created on demand. onDestroy sets both webViewCache and preloadBeans back to null.
                if (WebViewPreloader.webViewCache == null) {
                    WebViewPreloader.webViewCache = LinkedHashMap()
                }

                // The group map is published before the views are built, and onDestroy clears both
                // it and the cache.
                WebViewPreloader.preloadBeans = preloadMap
                for (entry in preloadMap.entries) {
                    val pages = entry.value
                    if (pages != null && !pages.isEmpty()) {
                        for (i in 0 until pages.size) {
                            // Each page gets its own WebView from the pool, obtained with the
                            // application context and configured with the page URL, then cached
                            // under its page name; the three groups give ten WebViews in all.
                            val view = WebViewPool.getInstance().obtain(CommonAppContext.instance)
                            WebViewPreloader.configureWebView(view, pages[i].pageUrl)
                            WebViewPreloader.webViewCache[pages[i].pageName] = view
                        }
                    }
                }
            }
        }

        // Preload the VIP sign-up page
        val vipPreloadMap = HashMap<String, List<PreloadBean>>()
        // The VIP sign-up page is preloaded for every user through preloadPages, with
        // platform=Android added to its query.
        val signUpList = ArrayList<PreloadBean>()

        val signUpBean = PreloadBean()
        signUpBean.pageName = "vip_sign_up"
        signUpBean.pageUrl = "https://h5.app.example/app-pay/html/sign.html?is_dark_mode=" + (if (DensityUtils.isDarkMode(this)) "true" else "false") + "&platform=Android"
        signUpList.add(signUpBean)
        vipPreloadMap["vip_sign_up"] = signUpList

        WebViewPreloader.preloadPages(vipPreloadMap)

        EventTracker.recordEvent(UserSession.getInstance().pendingEvent)

        try {
            // Sends the short zone name with GMT removed; a zone shown as GMT+05:30 reaches the
            // server as +05:30. An IllegalArgumentException is printed and skipped.
            ServerApi.updateTimezone(
                TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT).replace("GMT", ""),
                CommonHttpUtil.NO_CALLBACK
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Push received while the app was in the background: open the matching page
        val backStageEvent = CommonAppContext.instance.backStageEvent
        // A push tapped while the app was in the background is kept on the app context and handled
        // here.
        if (backStageEvent != null) {
            val eventType = backStageEvent.getType()
            // Type 0 opens the chat with the notifying user and informs the IM event handler; type
            // 1 opens the notification source page; other types are ignored.
            if (eventType != 0) {
                if (eventType == 1) {
                    RouteNavigator.openSourcePage("notification")
                }
            } else {
                ChatRoomActivity.startFromNotification(this, backStageEvent.getNotifyUid())
                val eventHandler = ImManager.getInstance().eventHandler
                if (eventHandler != null) {
                    eventHandler.onNotificationOpened()
                }
            }
            // Cleared so the same event is not handled again by a later main.
            CommonAppContext.instance.backStageEvent = null
        }

        // Requests the foreground notification info with uid and token; onDestroy cancels it under
        // the getForegroundNotificationInfo name.
        val notificationCallback = ForegroundNotificationCallback(this)
        HttpClient.getInstance()
            .noArrayDataPost("System.NotificationInfo", "getForegroundNotificationInfo")
            .params("uid", UserSession.getInstance().getUid())
            .params("token", UserSession.getInstance().getToken())
            .execute(notificationCallback)

        mainHandler = MainHandler(Looper.getMainLooper())
        // The remaining SDKs are initialised 10000 ms after start; onDestroy removes the message
        // if the activity goes away first.
        mainHandler!!.sendEmptyMessageDelayed(MSG_INIT_SDKS, 10000L)

        // Purchase updates go to a listener that ignores them; purchases are picked up through the
        // history queries instead.
        val purchasesListener = EmptyPurchasesListener()
        val client = StandInBillingClient.newClientBuilder(this).setListener(purchasesListener).enablePendingPurchases().build()
        billingClient = client
        // BillingStateListener receives the connection result and, on success, starts the purchase
        // query loop.
        client.startConnection(BillingStateListener(this))

        Trace.endSection()
    }

    override fun isStatusBarWhite(): Boolean {
        return true
    }

    /**
     * Shows the story badge with a capped count: 5 shows 5, 150 shows 99+, and 0 or less hides it
     * while it keeps its space (INVISIBLE).
     */
    fun updateStoryRedPoint(i: Int) {
        if (storyRedPointView != null) {
            if (i > 0) {
                val text = if (i > 99) "99+" else "$i"
                storyRedPointView!!.setText(text)
                if (storyRedPointView!!.visibility != View.VISIBLE) {
                    storyRedPointView!!.visibility = View.VISIBLE
                }
            } else {
                storyRedPointView!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Handles the search and publish buttons; the click is dropped when CommonUtils.isClickAllowed
     * returns false.
     */
    fun mainClick(view: View) {
        if (!CommonUtils.isClickAllowed()) {
            return
        }
        val id = view.id
        if (id == R.id.btn_search) {
            mContext.startActivity(Intent(mContext, SearchActivity::class.java))
        } else if (id == R.id.btn_to_publish) {
            startActivity(Intent(mContext, DynamicPublishActivity::class.java))
        }
    }

    /**
     * Builds a standard tab with its selector icon; the same view type supplies the red point used
     * for badges.
     */
    fun createTabLayout(icon: Int): MainBottomConsLayout {
        val mainBottomConsLayout = MainBottomConsLayout(this as Context)
        mainBottomConsLayout.setIconRes(icon)
        return mainBottomConsLayout
    }

    /**
     * Logs the tab switch and creates the page for [index] on first use.
     */
    fun showTabFragment(index: Int, show: Boolean) {
        // Returns early once onDestroy has cleared fragmentList.
        if (fragmentList == null) {
            return
        }
        // The analytics event name follows the first index field equal to index; an index matching
        // none logs nothing.
        val eventName: String? = when (index) {
            mainIndex -> "fire_main"
            dynamicIndex -> "fire_feed"
            matchIndex -> "fire_match"
            chatIndex -> "fire_message"
            userInfoIndex -> "fire_person"
            fastMatchIndex -> "fire_fast_match"
            storyIndex -> "fire_story"
            else -> null
        }
        if (eventName != null) {
            FirebaseAnalytics.getInstance(this).logEvent(eventName, null)
        }

        // A page is built the first time its tab is shown, inside the page layout with the same
        // index; init and loadData then run once, and later calls reuse the stored page.
        var page: PausablePage? = fragmentList!![index]
        if (page == null) {
            val views = pageViews
            if (views != null && index < views.size) {
                val layout = views[index] ?: return
                page = when (index) {
                    mainIndex -> MainHomePage(mContext, layout)
                    dynamicIndex -> DynamicPage(mContext, layout)
                    // The match and fast match pages get isMainInit at creation, so a page built
                    // before loadUserData receives false.
                    matchIndex -> MainMatchV3View(mContext, layout, isMainInit)
                    chatIndex -> MainMessageViewHolderV2(mContext, layout)
                    userInfoIndex -> MainMeViewHolder(mContext, layout)
                    fastMatchIndex -> FastMatchFragment(mContext, layout, isMainInit)
                    storyIndex -> StoryTabFragment(mContext, layout)
                    else -> null
                }
                if (page == null) {
                    return
                }
                fragmentList!![index] = page
                page.init()
                page.loadData()
            }
        }
        // onShow runs on every call with show true, including the one that created the page.
        if (show && page != null) {
            page.onShow()
        }
    }

    fun updateFreeTrialIcon() {
        // The icon is visible only when can_free_trail is true and the home page is current.
        if (AppPrefs.getInstance().prefs.getBoolean("can_free_trail", false) && viewPager!!.currentItem == mainIndex) {
            ivFreeAll!!.visibility = View.VISIBLE
        } else {
            ivFreeAll!!.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Destroys the Zego engine when one exists, before the rest of the teardown.
        if (ZegoExpressEngine.getEngine() != null) {
            ZegoExpressEngine.destroyEngine(null)
        }

        if (countdownTimer != null) {
            countdownTimer!!.cancel()
        }

        if (unFinishOrders != null) {
            // Pending orders are saved as a JSON array so the next queryPurchasesAndRetryOrders
            // can retry them.
            val order = JSON.toJSONString(unFinishOrders)
            SharedPrefsWriter.putString(AppPrefs.getInstance().prefs, "unFinish_order", order)
        }

        if (dialog != null) {
            // The dialog's dismiss listener is dropped so it no longer calls into this activity.
            dialog!!.dismissListener = null
            dialog = null
        }

        if (slideAnim != null) {
            slideAnim!!.cancel()
        }

        // After unregistering, the outstanding requests started by this screen are cancelled by
        // their names.
        EventBus.getDefault().unregister(this)
        ServerApi.cancelRequest("checkAgent")
        ServerApi.cancelRequest("giftBag")
        ServerApi.cancelRequest("getBaseInfoMainActivity")
        CommonHttpUtil.cancel("saveLocation")
        ServerApi.cancelRequest("getForegroundNotificationInfo")
        if (cacheManager != null) {
            cacheManager!!.clearRef()
            cacheManager = null
        }

        UserSession.getInstance().mainActive = false
        UserSession.mainReady = false
        // Empties both maps of the FaqStore singleton when they are mutable maps.
        val store = FaqStore.getInstance()
        (store.primary as? MutableMap<*, *>)?.clear()
        (store.secondary as? MutableMap<*, *>)?.clear()
        // Logs out of IM and resets the disabled flag of ImOfflineManager.
        ImOfflineManager.getInstance().logoutIm(false)
        ImOfflineManager.getInstance().setDisabled(false)

        if (mainHandler != null) {
            // Queued messages are removed before the handler is dropped, so no purchase query or
            // SDK init runs after destroy.
            mainHandler!!.removeMessages(MSG_QUERY_PURCHASES)
            mainHandler!!.removeMessages(MSG_INIT_SDKS)
            mainHandler = null
        }

        if (billingClient != null) {
            // billingClient is set to null after endConnection; BillingStateListener reconnects
            // only through this field, so a later disconnect callback does not reconnect.
            billingClient!!.endConnection()
            billingClient = null
        }

        // Static references to this activity and the preloaded WebViews are dropped so they do not
        // outlive it.
        FacePreviewDialog.current = null
        ChatLauncher.activity = null
        fragmentList = null
        WebViewPreloader.webViewCache = null
        WebViewPreloader.preloadBeans = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        updateFreeTrialIcon()
        // Sets mainActive each time the screen returns, since another path may have cleared it.
        UserSession.getInstance().mainActive = true

        // needInitData is true only after main, so this block runs on the first resume of each
        // activity instance.
        if (needInitData) {
            needInitData = false
            // Fetches the user's base info under the tag MainActivity.
            ServerApi.getBaseInfo(object : ResultCallback<UserBean?>() {
                override fun onResult(bean: UserBean?) {
                    if (bean != null) {
                        bean.getCoin()
                    }
                }
            }, "MainActivity")

            // When both coarse and fine location are granted, user data loads now; otherwise
            // FaqStore requests them and MainActivityBooleanCallback handles the answer.
            if (RouteNavigator.hasPermission(
                    mContext,
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
                && RouteNavigator.hasPermission(
                    mContext,
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            ) {
                loadUserData()
            } else {
                val permissions = arrayOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
                cacheManager!!.requestPermissionsIfNeeded(permissions, MainActivityBooleanCallback(this))
            }

            // With default page 0, main's setCurrentItem reported no page change, so the page is
            // built and shown here and gets setPaused(true), the value onPageSelected passes to
            // the selected page.
            if (defaultIndex == 0) {
                showTabFragment(defaultIndex, true)
                val fragment = fragmentList!![defaultIndex]
                if (fragment != null) {
                    fragment.setPaused(true)
                }
            }
        }
    }

    /**
     * Starts IM for the current user, requests the unread counts, initialises app modules and
     * looks up the location; then it marks the screen ready and loads the new-user offers or turns
     * the disturb switch off.
     */
    @SuppressLint("MissingPermission")
    fun loadUserData() {
        val uid = UserSession.getInstance().getUid()
        ImManager.getInstance().initUser(uid)
        ServerApi.getFeedMessageNum(MainUnreadCountCallback(this))

        CommonAppContext.instance.initModules()
        // 0 is ConnectionResult.SUCCESS; with Play services, the fused provider's last location
        // goes to MainLocationCallback in mode 0, otherwise the enabled LocationManager providers
        // are searched.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            val client = LocationServices.getFusedLocationProviderClient(this)
            client.lastLocation.addOnSuccessListener(this, MainLocationCallback(this, 0))
        } else {
            requestLastKnownLocation()
        }

        // Set before MainActivityReadyEvent is posted, so subscribers already see it true.
        isMainInit = true
        EventBus.getDefault().post(MainActivityReadyEvent())

        // Users without isAlAuth get the free-trial check, the register_gift free VIP data and the
        // VIP start modal; others only have the disturb switch set off.
        if (!UserSession.getInstance().getUserBean().isAlAuth) {
            ServerApi.getFreeTrial(FreeCallCallback(this))
            val freeVipCallback = NewUserGiftCallback(this)
            HttpClient.getInstance().noArrayDataPost("Kit.GetData", "getFreeVip")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .params("fields", "register_gift")
                .execute(freeVipCallback)
            val vipStartCallback = MainVipStartCallback(this)
            HttpClient.getInstance().getNoArrayData("VipSign.GetModal", "getVipV2StartData")
                .params("uid", UserSession.getInstance().getUid())
                .params("token", UserSession.getInstance().getToken())
                .execute(vipStartCallback)
        } else {
            ServerApi.setDisturbSwitch(false, MainHttpCallback(this))
        }
    }

    /**
     * Uses the most accurate last known location of all enabled providers.
     */
    @SuppressLint("WrongConstant")
    fun requestLastKnownLocation() {
        val locationManager = applicationContext.getSystemService("location") as LocationManager
        var bestLocation: Location? = null
        // Only enabled providers are checked. A location replaces the current best only when its
        // accuracy radius is strictly smaller: gps at 20 m beats network at 100 m, and a later
        // provider with equal accuracy does not replace the first.
        for (provider in locationManager.getProviders(true)) {
            val lastKnownLocation = locationManager.getLastKnownLocation(provider)
            if (lastKnownLocation == null
                || bestLocation != null && !(lastKnownLocation.accuracy < bestLocation.accuracy)) {
                continue
            }
            bestLocation = lastKnownLocation
        }
        if (bestLocation != null) {
            // Nothing is uploaded when no provider has a last location.
            reverseGeocode(bestLocation)
        }
    }

    fun reverseGeocode(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        // Geocoder lookups block, so they run on a new thread through GeocodeRunnable; without a
        // geocoder backend the coordinates are uploaded with no address.
        if (Geocoder.isPresent()) {
            Thread(GeocodeRunnable(this, latitude, longitude)).start()
        } else {
            this.uploadLocation(latitude, longitude, null as Address?)
        }
    }

    /**
     * For anchors only, an online reminder brings the home tab forward and resets the home page's
     * inner pager to its first page; if the top activity of the running task is not MainActivity,
     * this screen is launched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBackStageFirebaseMessage(event: UserOnlineReminderEvent) {
        if (UserSession.getInstance().isAnchor()) {
            switchToMainTab()

            try {
                val page: PausablePage?
                if (-1 != mainIndex) {
                    // Falls back to slot 0 without a home tab; a page not yet created is null, so
                    // the inner pager is left alone. Any exception is printed.
                    page = fragmentList!![mainIndex]
                } else {
                    page = fragmentList!![0]
                }

                if (page is MainHomePage) {
                    page.viewPager!!.setCurrentItem(0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val activityManager = getSystemService("activity") as ActivityManager
            // Only the top task is inspected, and its top activity class name is matched by
            // substring.
            val topTask = activityManager.getRunningTasks(1)[0]
            if (!topTask.topActivity!!.className.contains("MainActivity")) {
                launchMainActivity(this, false)
            }
        }
    }

    /**
     * performClick runs TabClickListener, so the switch is reported and the pager moves just as
     * for a tap; without that tab the first tab is used.
     */
    fun switchToMainTab() {
        if (-1 != mainIndex) {
            tabLayouts[mainIndex].performClick()
        } else {
            tabLayouts[0].performClick()
        }
    }

    fun switchToMatchTab() {
        if (-1 != matchIndex) {
            tabLayouts[matchIndex].performClick()
        } else {
            tabLayouts[0].performClick()
        }
    }

    override fun onBackPressed() {
        // Back is ignored while the match page has hidden the bottom bar; an open panel is closed
        // first.
        if (scrollingToMatch) return

        if (isPanelShowing()) {
            hidePanel()
        } else {
            val currentTime = System.currentTimeMillis()
            // Exit needs two presses within 2000 ms: a press at t shows the toast and stores t, a
            // press at t+1500 exits, and one at t+2500 shows the toast again.
            if (currentTime - exitTime > 2000L) {
                exitTime = currentTime
                ToastUtil.show(R.string.main_click_next_exit)
                return
            }
            super.onBackPressed()
        }
    }

    companion object {

        /**
         * Start page when no server tab is flagged as default.
         */
        const val DEFAULT_INDEX = 0

        // Re-queries purchases, then again every two minutes
        private const val MSG_QUERY_PURCHASES = 0x00ff0000

        // Initialises the remaining SDKs 10 seconds after start
        private const val MSG_INIT_SDKS = 0x00ff0001

        /**
         * Support SDK settings; main starts the SDK only when the app id is neither empty nor the
         * text null.
         */
        private const val GARRIMEX_APP_KEY = "YOUR_GARRIMEX_APP_KEY"

        private const val GARRIMEX_DOMAIN = "YOUR_GARRIMEX_DOMAIN"

        private const val GARRIMEX_APP_ID = "YOUR_GARRIMEX_APP_ID"

        /**
         * Queries the purchase history and re-sends orders that were not finished.
         */
        @JvmStatic
        fun queryPurchasesAndRetryOrders(activity: MainActivity) {
            // Each history query needs a ready client; when billing is not ready only the saved
            // orders are retried.
            if (activity.billingReady) {
                activity.billingClient!!.queryPurchaseHistoryAsync("inapp", InappPurchaseListener(activity))
            }
            if (activity.billingReady) {
                activity.billingClient!!.queryPurchaseHistoryAsync("subs", SubsPurchaseListener(activity))
            }
            try {
                // Saved orders come from the unFinish_order JSON array; a null parse result
                // becomes an empty list so onDestroy can still save it, and a parse error is
                // printed and skipped.
                activity.unFinishOrders = JSON.parseArray(
                    AppPrefs.getInstance().prefs.getString("unFinish_order", ""),
                    UnFinishPayOrderBean::class.java
                )
                if (activity.unFinishOrders == null) {
                    activity.unFinishOrders = ArrayList()
                }
                if (activity.unFinishOrders!!.size > 0) {
                    for (bean in activity.unFinishOrders!!) {
                        // Each saved order is re-sent with its package, SKU, token and both order
                        // ids; GooglePayNotifyCallback gets the bean to handle that order's reply.
                        ServerApi.retryUnfinishedOrder(
                            bean.packageName, bean.sku, bean.purchaseToken, bean.orderId,
                            bean.ownOrderId, bean.orderType, GooglePayNotifyCallback(activity, bean)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Shows the VIP dialog
         */
        @JvmStatic
        fun showVipDialog(activity: MainActivity, isSign: Boolean) {
            // The close and confirm actions come from MainVipEventFunction and from
            // MainVipSignUpFunction bound to isSign.
            val listener = MainVipEventFunction.INSTANCE
            val uListener = MainVipSignUpFunction(activity, isSign)
            val vipDialog = VipStartDialog()
            val bundle = Bundle()
            bundle.putBoolean("IS_SIGN_UP", isSign)
            vipDialog.setArguments(bundle)
            vipDialog.onCloseListener = { listener.invoke() }
            vipDialog.onOkListener = { uListener.invoke(it) }
            vipDialog.show(activity.supportFragmentManager, "VipActivityInfo")

            // Only the non-sign-up variant records when it was last shown, in milliseconds under
            // vipV2LastShowRechargeDialogTime.
            if (!isSign) {
                val sp = AppPrefs.getInstance()
                val time = System.currentTimeMillis()
                val editor = sp.prefs.edit()
                editor.putLong("vipV2LastShowRechargeDialogTime", time)
                editor.apply()
            }
        }

        /**
         * Id to tabName function
         *
         * @param id id
         * @return String, tabName
         */
        @JvmStatic
        fun getTabName(activity: MainActivity, id: Int): String {
            // Maps a page index to its report name; the first matching index field wins and an
            // index matching none gives an empty string.
            return when (id) {
                activity.mainIndex -> "MainPage"
                activity.dynamicIndex -> "Feed"
                activity.matchIndex -> "Match"
                activity.chatIndex -> "Message"
                activity.userInfoIndex -> "My"
                activity.fastMatchIndex -> "FastMatch"
                activity.storyIndex -> "Story"
                else -> ""
            }
        }

        @JvmStatic
        fun launchMainActivity(context: Context, isFirstLogin: Boolean) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("firstLogin", isFirstLogin)
            context.startActivity(intent)
        }
    }

    /**
     * Handles the in-app purchase history. The activity is held weakly so a late billing callback
     * does not keep it alive and skips work once it is collected.
     */
    class InappPurchaseListener(activity: MainActivity) :
        PurchaseHistoryResponseListener {
        val activityRef: WeakReference<MainActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: List<PurchaseHistoryRecord>?) {
            val activity = activityRef.get()
            // Response code 0 is BillingResponseCode.OK; other codes and a null list are ignored.
            if (activity != null && billingResult.responseCode == 0 && purchaseHistoryRecordList != null) {
                val purchaseList = ArrayList<Purchase>()
                val size = purchaseHistoryRecordList.size
                for (i in 0 until size) {
                    val record: PurchaseHistoryRecord = purchaseHistoryRecordList[i]
                    try {
                        // Rebuilds each record as a Purchase from its JSON and signature; a record
                        // whose JSON fails to parse is printed and skipped.
                        val purchase = Purchase(
                            record.originalJson,
                            record.signature
                        )
                        purchase.skus[0]
                        purchase.purchaseState
                        purchase.developerPayload
                        purchaseList.add(purchase)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // Stops once the client is gone or the activity is finishing; otherwise the
                // current purchases from the client are appended to the history list.
                if (activity.billingClient != null && !activity.isFinishing) {
                    val currentPurchases = activity.billingClient!!.queryPurchases("inapp").purchasesList
                    if (currentPurchases != null && currentPurchases.size > 0) {
                        purchaseList.addAll(currentPurchases)
                    }

                    if (purchaseList.size > 0) {
                        for (purchase in purchaseList) {
                            // A purchase without a developer payload uses the order id saved
                            // earlier for its purchase token.
                            var payload: String? = purchase.developerPayload

                            if (TextUtils.isEmpty(payload)) {
                                payload = AppPrefs.getInstance().getOrderIdByToken(purchase.purchaseToken)
                            }

                            // Each purchase is reported with its payload, state, token,
                            // acknowledgement flag, first SKU, order id and uid.
                            val event = ChatEvent(
                                "01010000000",
                                "main",
                                payload,
                                "" + purchase.purchaseState,
                                purchase.purchaseToken,
                                if (purchase.isAcknowledged) "1" else "0",
                                purchase.skus[0],
                                purchase.orderId,
                                UserSession.getInstance().getUid()
                            )
                            EventTracker.recordEvent(event)
                            // State 1 is PurchaseState.PURCHASED. An unacknowledged purchase is
                            // consumed, with MultiActionListener getting the payload or an empty
                            // string when none was found; an acknowledged one is only reported as
                            // a CallEvent.
                            if (purchase.purchaseState == 1) {
                                if (!purchase.isAcknowledged) {
                                    val consumeParams = ConsumeParams.newBuilder()
                                        .setPurchaseToken(purchase.purchaseToken)
                                        .build()
                                    activity.billingClient!!.consumeAsync(
                                        consumeParams,
                                        MultiActionListener(purchase, payload ?: "")
                                    )
                                    continue
                                }
                                EventTracker.recordEvent(CallEvent(
                                    "01010000000",
                                    "main",
                                    payload,
                                    purchase.orderId, UserSession.getInstance().getUid(),
                                    19
                                ))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the subscription history, with the same weak reference to the activity.
     */
    class SubsPurchaseListener(activity: MainActivity) :
        PurchaseHistoryResponseListener {
        val activityRef: WeakReference<MainActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun onPurchaseHistoryResponse(billingResult: BillingResult, purchaseHistoryRecordList: List<PurchaseHistoryRecord>?) {
            val activity = activityRef.get()
            if (activity != null && billingResult.responseCode == 0 && purchaseHistoryRecordList != null) {
                val purchaseList = ArrayList<Purchase>()
                val size = purchaseHistoryRecordList.size
                for (i in 0 until size) {
                    val record: PurchaseHistoryRecord = purchaseHistoryRecordList[i]
                    try {
                        val purchase = Purchase(
                            record.originalJson,
                            record.signature
                        )
                        purchase.skus[0]
                        purchase.purchaseState
                        purchase.developerPayload
                        purchaseList.add(purchase)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                if (activity.billingClient != null && !activity.isFinishing) {
                    val currentPurchases = activity.billingClient!!.queryPurchases("subs").purchasesList
                    if (currentPurchases != null && currentPurchases.size > 0) {
                        purchaseList.addAll(currentPurchases)
                    }

                    if (purchaseList.size > 0 && purchaseList.isNotEmpty()) {
                        for (purchase in purchaseList) {
                            // Only purchased but unacknowledged subscriptions go to the server
                            // through notifyGoogleVip with token, payload, order id, package and
                            // first SKU; PurchaseVerifyCallback handles the reply.
                            if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                                var payload = purchase.developerPayload
                                if (payload == null || TextUtils.isEmpty(payload)) {
                                    payload = AppPrefs.getInstance().getOrderIdByToken(purchase.purchaseToken)
                                }

                                CommonHttpUtil.notifyGoogleVip(purchase.purchaseToken,
                                    payload, purchase.orderId,
                                    purchase.packageName, purchase.skus[0], PurchaseVerifyCallback(activity, purchase, payload))
                            }
                        }
                    }
                }
            }
        }
    }

    class BillingStateListener(activity: MainActivity) :
        BillingClientStateListener {
        val activityRef: WeakReference<MainActivity>

        init {
            activityRef = WeakReference(activity)
        }

        /**
         * Marks billing not ready and reconnects with this same listener up to three times in a
         * row; only a successful setup resets the count, so after the third failed attempt no more
         * reconnects are made.
         */
        override fun onBillingServiceDisconnected() {
            val activity = activityRef.get()
            if (activity != null) {
                activity.billingReady = false
                val client = activity.billingClient
                if (client != null && activity.billingRetryCount < 3) {
                    client.startConnection(this)
                    ++activity.billingRetryCount
                }
            }
        }

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            val responseCode = billingResult.responseCode
            val activity = activityRef.get()
            // On OK, billing becomes ready, the retry count resets and MSG_QUERY_PURCHASES starts
            // the query loop; after onDestroy the handler is null and nothing is sent.
            if (responseCode == 0 && activity != null) {
                activity.billingReady = true
                activity.billingRetryCount = 0
                activity.mainHandler?.sendEmptyMessage(MSG_QUERY_PURCHASES)
            }
        }
    }

    class EmptyPurchasesListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        }
    }

    /**
     * Record user location, send location coordinates and geocoded address to server
     */
    fun uploadLocation(latitude: Double, longitude: Double, address: Address?) {
        // Without an address, the country code and city are empty strings, stored and sent that
        // way.
        val countryCode = if (address != null) address.countryCode else ""
        val city = if (address != null) address.adminArea else ""
        // The session keeps the coordinates and city before the upload, whose result is ignored.
        UserSession.getInstance().setLocation(latitude, longitude, city)

        CommonHttpUtil.uploadLocation(latitude.toString(), longitude.toString(), countryCode, city, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
            }
        })
    }

    /**
     * Bottom tab click: reports the switch, refreshes the current tab on a repeated click
     */
    inner class TabClickListener(val tabIndex: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            try {
                // The report names the clicked tab and the previously shown one; an exception here
                // only skips the report.
                val buttonName = getTabName(this@MainActivity, tabIndex)
                val previousPage = getTabName(this@MainActivity, lastShowIndex)
                EventTracker.recordEvent(
                    ButtonClickEvent(
                        "01010000401",
                        buttonName,
                        previousPage
                    )
                )
                // Updated even when the same tab is clicked again.
                lastShowIndex = tabIndex
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // A click on the tab that is already checked does not switch pages: home posts
            // HomeRefreshEvent, story posts StoryRefreshEvent(true) and other tabs do nothing.
            if (v is MainBottomConsLayout && v.getCheck()) {
                when (tabIndex) {
                    mainIndex -> {
                        EventBus.getDefault().post(HomeRefreshEvent())
                        return
                    }

                    storyIndex -> {
                        EventBus.getDefault().post(StoryRefreshEvent(true))
                        return
                    }

                    else -> return
                }
            } else {
                // Switching to any tab other than story refreshes the unread counts through
                // MainUnreadCountCallback.
                if (tabIndex != storyIndex) {
                    ServerApi.getFeedMessageNum(MainUnreadCountCallback(this@MainActivity))
                }

                // Checks only the clicked tab view.
                for (layout in tabLayouts) {
                    if (layout is MainBottomConsLayout) {
                        layout.setCheck(v === layout)
                    }
                }

                // Triggers onPageSelected, which creates and shows the page for the tab.
                viewPager!!.setCurrentItem(tabIndex)
                ImOfflineManager.getInstance().scheduleOfflineCountdown()
            }
        }
    }

    /**
     * Runs on the main looper; as an inner class it calls the activity's members directly.
     */
    inner class MainHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            val msgWhat = msg.what
            // Runs a purchase query and schedules the next one in 2 * 60 * 1000 = 120000 ms, until
            // the activity is finishing; onDestroy also removes the pending message.
            if (msgWhat == MSG_QUERY_PURCHASES) {
                queryPurchasesAndRetryOrders(this@MainActivity)
                if (!isFinishing) {
                    this.sendEmptyMessageDelayed(MSG_QUERY_PURCHASES, 2 * 60 * 1000.toLong())
                }
            } else if (msgWhat == MSG_INIT_SDKS) {
                // Delayed SDK init scheduled by main.
                CommonAppContext.instance.initSdks()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeMenu(bean: MainIndexBean) {
        try {
            // indexMenu is used directly as a page index. This path skips TabClickListener, so no
            // click report or unread refresh follows; exceptions are printed.
            val index = bean.indexMenu
            for (i in tabLayouts.indices) {
                val layout = tabLayouts[i]
                if (layout is MainBottomConsLayout) {
                    layout.setCheck(i == index)
                }
            }
            viewPager!!.setCurrentItem(index)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoBeanEvent(bean: VideoBean) {
        // The user's own videos open in VideoPlayActivity; others go through RouteNavigator, whose
        // first argument is true unless cansee is 2, with source chat_room.
        if (CurrentUserUtil.isCurrentUser(bean.uid)) {
            VideoPlayActivity.start(
                this@MainActivity, bean)
        } else {
            RouteNavigator.openVideo(2 != bean.cansee, bean.id, bean.thumb,
                bean.href, bean.coin, bean.uid, bean.duration, "chat_room")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoBeanEvent(bean: PhotoBean) {
        // Same split for photos: own photos open PhotoDetailActivity, others go through
        // RouteNavigator with the cansee flag and source chat_room.
        if (CurrentUserUtil.isCurrentUser(bean.uid)) {
            PhotoDetailActivity.start(this@MainActivity, bean)
        } else {
            RouteNavigator.openPhoto(2 != bean.cansee,
                bean.id, bean.thumb, bean.coin, bean.uid, bean.duration, "chat_room")
        }
    }

    /**
     * Updates the im red point with the conversation, official and extra unread counts
     */
    fun updateImRedPoint(unReadCount: String?) {
        // The badge shows the parsed IM count plus the official and extra counts: 5 with 3 and 2
        // shows 10, and a total of 100 or more shows 99+. Text that does not parse as a number is
        // shown as it is.
        if (!TextUtils.isEmpty(unReadCount) && "0" != unReadCount) {
            try {
                val count: Int =
                    unReadCount!!.toInt() + officialHelperUnReadCount + extraUnReadCount
                val showCount: String
                if (100 <= count) {
                    showCount = "99+"
                } else {
                    showCount = count.toString()
                }
                imRedPointView!!.text = showCount
                imRedPointView!!.visibility = View.VISIBLE
            } catch (e: java.lang.Exception) {
                imRedPointView!!.text = unReadCount
            }
        } else if (officialHelperUnReadCount == 0 && extraUnReadCount == 0) {
            // With the IM count empty or 0 and no other unread, the badge is hidden but keeps its
            // space.
            imRedPointView!!.visibility = View.INVISIBLE
            return
        } else {
            // With the IM count empty or 0 but other unread, the badge shows only their sum, with
            // the same 99+ cap.
            val unReadCount = (officialHelperUnReadCount + extraUnReadCount)
            imRedPointView!!.text = if (100L <= unReadCount) "99+" else unReadCount.toString()
        }

        imRedPointView!!.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImUnReadCountEvent(event: ImUnReadCountEvent) {
        val unReadCount = event.unReadCount
        // Events with an empty count, or that arrive before the chat badge exists, are ignored.
        if (!TextUtils.isEmpty(unReadCount) && imRedPointView != null) {
            updateImRedPoint(unReadCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImUnReadCountEvent(event: UnReadCsMessageCountEvent) {

        if (imRedPointView != null) {
            // The customer service count replaces extraUnReadCount, and the badge is redrawn with
            // the current IM count from ImManager.
            extraUnReadCount = event.count
            updateImRedPoint(ImManager.getInstance().getUnreadCount())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImUnReadCountEvent(event: OfficialMessageUnReadCountChangeEvent) {

        if (imRedPointView != null) {
            // Subtract events lower the count by mCount and other events replace it; a negative
            // result is clamped to 0, so 3 minus 5 gives 0.
            if (event.mIsSubtract) {
                if (officialHelperUnReadCount >= 0) {
                    officialHelperUnReadCount -= event.mCount
                }
            } else {
                officialHelperUnReadCount = event.mCount
            }

            if (officialHelperUnReadCount < 0) {
                officialHelperUnReadCount = 0
            }

            updateImRedPoint(ImManager.getInstance().getUnreadCount())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNovicePackEvent(event: NovicePackEvent) {
        // Hides the gift bag for the rest of this activity's life; a successful payment also shows
        // PaySuccessDialog.
        showNovicePack = false
        layoutBagNewcomer!!.visibility = View.GONE
        if (event.isPaySuccess) {
            PaySuccessDialog().show(
                getSupportFragmentManager(),
                "NewPaySuccessDialog"
            )
        }
    }

    /**
     * Routes a push that arrives while the app is running the same way as in main, but without
     * notifying the IM event handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBackStageFirebaseMessage(event: BackStageFireBaseEvent) {
        if (event.getType() == 0) {
            ChatRoomActivity.startFromNotification(this@MainActivity, event.getNotifyUid())
        } else if (event.getType() == 1) {
            RouteNavigator.openSourcePage("notification")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchToMatchEvent(event: SwitchToMatchEvent) {
        // Moves to the match tab, or to the first tab when there is none, as a tab click would.
        switchToMatchTab()
    }

    /**
     * Fallback of five tabs at indices 0 to 4, from mainIndex through userInfoIndex;
     * fastMatchIndex and storyIndex stay -1, so those pages and the story badge are absent.
     */
    fun initDefaultTabs() {
        tabLayouts.add(createTabLayout(R.drawable.main_home_select))
        tabLayouts.add(createTabLayout(R.drawable.main_dynamic_select))
        tabLayouts.add(createTabLayout(R.drawable.main_home_find_select))
        tabLayouts.add(createTabLayout(R.drawable.main_message_select))
        tabLayouts.add(createTabLayout(R.drawable.main_home_me_select))
        mainIndex = 0
        dynamicIndex = 1
        matchIndex = 2
        chatIndex = 3
        userInfoIndex = 4
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStroyPointEvent(event: StoryMessageNumberUpdateEvent) {
        // Forwards the story unread count to the story badge.
        updateStoryRedPoint(event.num)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatPlayVideoEvent(event: ChatPlayVideoEvent) {
        VideoPlayActivity.start(this, event.bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollToMatch(event: ScrollToMatchEvent) {
        if (event.isMatching) {
            // While matching, the bottom bar is hidden and back presses are ignored; both are
            // restored when matching ends.
            scrollingToMatch = true
            bottomLayout!!.visibility = View.GONE
            bottomDiv!!.visibility = View.GONE
        } else {
            scrollingToMatch = false
            bottomLayout!!.visibility = View.VISIBLE
            bottomDiv!!.visibility = View.VISIBLE
        }
    }

    /**
     * Slides the free-trial icon out while the home page scrolls and back in afterwards
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImUnReadCountEvent(event: HomeScrollEvent) {
        // Acts only when can_free_trail is set. Scroll start slides the icon from 0 to 60 dp to
        // the right; scroll end slides it from 60 dp back to 0, each over 500 ms.
        if (AppPrefs.getInstance().prefs.getBoolean("can_free_trail", false)) {
            val endX: Int
            val startX: Int
            if (event.isScroll) {
                endX = DimenUtils.dp2px(60)
                startX = 0
            } else {
                startX = DimenUtils.dp2px(60)
                endX = 0
            }
            slideAnim = ObjectAnimator.ofFloat(
                ivFreeAll,
                "translationX",
                startX.toFloat(),
                endX.toFloat()
            )
            slideAnim!!.setDuration(500L)
            slideAnim!!.start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatViewPhotoEvent(event: ChatViewPhotoEvent) {
        PhotoDetailActivity.start(this, event.bean)
    }

    /**
     * Drops the saved fragments when the activity is recreated by the system
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val fragments = "android:support:fragments"
            // The key has to be removed before super.onCreate, which is where saved fragments
            // would be restored.
            savedInstanceState.remove(fragments)
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Tabs are not clickable while the match page is scrolling
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchMainScrollingEvent(event: MatchMainScrollingEvent) {
        // Tab clicks are blocked while the match page scrolls and allowed again when it stops.
        for (layout in tabLayouts) {
            layout.isClickable = !event.isScrolling
        }
    }
}
