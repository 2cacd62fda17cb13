/*
 * Builds the story page of the main screen: a two-tab pager of StoryFragment lists bound to a
 * MagicIndicator title strip, a server-loaded banner, and two badges, one with the unread
 * notification count and one on the follow tab. initView must run first, since it fills every
 * lateinit view field, registers the page on EventBus and starts the banner request; release
 * undoes the registration and cancels pending requests. Badge state comes from fetchRedPoints,
 * which is triggered by later shows, by onPrepare after the first show and by StoryRefreshEvents
 * not aimed at the main page.
 */
package app.chat

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.api.ServerApi
import app.bundle.BundleBuilder
import app.event2.UserBehaviorEvent
import app.feed.ui.HomeTabFragmentAdapter
import faq.FaqStore
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.match.StoryFragment
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.res5.UserSession
import app.util2.DebouncedClickListener
import app.util2.StatusBarHeight
import org.greenrobot.eventbus.EventBus
import com.alibaba.fastjson.JSON
import com.galnovo.common.event.AttentionRefreshEvent
import com.galnovo.common.event.StoryMessageNumberUpdateEvent
import com.galnovo.common.event.StoryRefreshEvent
import com.galnovo.common.http.HttpClient
import com.galnovo.common.http.NoArrayDataHttpCallback
import com.galnovo.main.activity.FeedNotificationActivity
import com.galnovo.main.activity.MainActivity
import com.youth.banner.Banner
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The context must be a MainActivity, because initView casts it both to FragmentActivity and to
 * MainActivity.
 */
class StoryTabFragment(context: Context, parent: ViewGroup) :
    PausablePage(context, parent), View.OnClickListener {
    lateinit var redPoint: TextView
    lateinit var followRedPoint: TextView
    lateinit var adapter: HomeTabFragmentAdapter
    lateinit var viewPager: ViewPager
    /**
     * True until the first onShow; while true, onShow and onPrepare skip the badge request.
     */
    var isFirstLoad = true
    lateinit var indicator: MagicIndicator
    @JvmField var attentionChanged = false
    lateinit var banner: Banner<*, *>
    lateinit var permissionHelper: FaqStore

    override fun initView() {
        // Pairs with the unregister in release; both subscriber methods run on the main thread, so
        // they may touch views directly.
        EventBus.getDefault().register(this)
        permissionHelper = FaqStore(context as FragmentActivity)
        indicator = findViewById(ViewIds.indicator)
        viewPager = findViewById(ViewIds.main_story_viewpager)
        redPoint = findViewById(ViewIds.v_red_point)
        followRedPoint = findViewById(ViewIds.tv_follow_red_point)
        banner = findViewById(ViewIds.banner)
        findViewById<View>(ViewIds.rl_new_message).setOnClickListener(this)
        // Debounced so a rapid double tap does not start two permission requests; the outcome goes
        // to PermissionCallback built with this page.
        findViewById<View>(ViewIds.main_story_add_icon).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                permissionHelper.requestPermissionsIfNeeded(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                ), PermissionCallback(this@StoryTabFragment) as app.base.ResultCallback<Boolean>)
            }
        })
        val statusbarHeight: Int
        statusbarHeight = StatusBarHeight.getStatusBarHeight(context)
        val topStatusView: View = findViewById(ViewIds.top_status_area)
        // Sizes the top spacer to the status bar height so the header content starts below the
        // status bar.
        topStatusView.layoutParams.height = statusbarHeight
        // With two pages and a limit of one, both story lists stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(1)
        UserSession.getInstance().getUserInfo().isAlAuth()
        // 2 个tab
        indicator.setVisibility(View.VISIBLE)
        val navigator = CommonNavigator(context)
        val fragList: ArrayList<app.match.LazyFragment> = ArrayList()
        val titleRes: MutableList<Int> = ArrayList()
        titleRes.add(StringIds.all)
        titleRes.add(StringIds.follow)
        // Each tab receives its index as show_type, so the all tab is 0 and the follow tab is 1;
        // the title navigator and onAttentionRefreshEvent depend on this order.
        for (i in titleRes.indices) {
            val bundle = BundleBuilder.of("show_type", i)
            val fragment = StoryFragment()
            fragment.setArguments(bundle)
            fragList.add(fragment)
        }
        adapter = HomeTabFragmentAdapter((context as MainActivity).getSupportFragmentManager(), 1, fragList)
        viewPager.setAdapter(adapter)
        navigator.setAdapter(TitleNavigatorAdapter(this, titleRes, navigator))
        indicator.setNavigator(navigator)
        // Keeps the indicator's selection in step with the pager's scrolling and page changes.
        ViewPagerHelper.bind(indicator, viewPager)
        viewPager.addOnPageChangeListener(HostPageListener(this))
        // 加载banner
        val bannerCallback: BannerLoadCallback = BannerLoadCallback(this)
        // Banner request for the tweet placement, sent with uid and token; its second argument
        // matches the name release passes to cancelRequest. Each empty boolean array fills the
        // params vararg with nothing.
        HttpClient.getInstance().noArrayDataPost("user.findBanner", "userfindBanner").params("uid", UserSession.getInstance().getUid(), *booleanArrayOf()).params("token", UserSession.getInstance().getToken(), *booleanArrayOf()).params("place", "tweet", *booleanArrayOf()).execute(bannerCallback)
        EventTracker.recordEvent(UserBehaviorEvent())
    }

    /**
     * Only the new-message area registers this listener, so any click here opens the notification
     * list.
     */
    override fun onClick(v: View) {
        val intent = Intent(context, FeedNotificationActivity::class.java)
        context.startActivity(intent)
    }

    override fun getLayoutId(): Int {
        return LayoutRes.main_story_viewholder
    }

    /**
     * Must run when the page is discarded; otherwise EventBus keeps delivering events to it and
     * callbacks can reach its views afterwards.
     */
    override fun release() {
        EventBus.getDefault().unregister(this)
        ServerApi.cancelRequest("feedMessageNum")
        ServerApi.cancelRequest("userfindBanner")
    }

    /**
     * The first show only clears isFirstLoad, so no badge request is made then; every later show
     * refreshes the counts.
     */
    override fun onShow() {
        if (!isFirstLoad) {
            fetchRedPoints()
        } else {
            isFirstLoad = false
        }
    }

    /**
     * Refreshes badges before the page is shown, but only once the first show has happened.
     */
    override fun onPrepare() {
        if (!isFirstLoad) {
            fetchRedPoints()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: StoryRefreshEvent) {
        // A main-page event scrolls the current tab to the top and starts its pull-to-refresh; any
        // other event only refreshes badge counts.
        if (event.isMainPage) {
            val storyFragment = adapter.fragments.get(viewPager.getCurrentItem()) as app.match.StoryFragment
            // Skips a fragment that is not attached or is hidden, so its list and refresh layout
            // are not driven.
            if (storyFragment.isAdded && !storyFragment.isHidden) {
                storyFragment.recyclerView.scrollToPosition(0)
                storyFragment.refreshLayout.autoRefresh()
            }
        } else {
            fetchRedPoints()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionRefreshEvent(event: AttentionRefreshEvent?) {
        attentionChanged = true
        // Index 1 is the follow tab, so its badge is hidden while that tab is already on screen.
        if (1 == viewPager.getCurrentItem()) {
            followRedPoint.setVisibility(View.GONE)
        }
    }

    fun fetchRedPoints() {
        ServerApi.getFeedMessageNum(object : NoArrayDataHttpCallback() {
            override fun onSuccess(responseCode: Int, responseMessage: String, response: String) {
                // Only response code 0 updates anything; other codes leave both badges as they
                // were. A missing num or like_num key reads as 0.
                if (responseCode == 0) {
                    val redCount: Int = JSON.parseObject(response).getIntValue("num")
                    val followRedCount: Int = JSON.parseObject(response).getIntValue("like_num")
                    // Posted with the raw count, including 0, before the label is capped.
                    EventBus.getDefault().post(StoryMessageNumberUpdateEvent(redCount))
                    if (redCount > 0) {
                        var text: String = redCount.toString()
                        // Caps the label: 7 shows as 7, while 150 shows as 99+.
                        if (redCount > 99) {
                            text = "99+"
                        }
                        redPoint.setText(text)
                        if (redPoint.getVisibility() != View.VISIBLE) {
                            redPoint.setVisibility(View.VISIBLE)
                        }
                    } else {
                        if (redPoint.getVisibility() != View.GONE) {
                            redPoint.setVisibility(View.GONE)
                        }
                    }
                    // The follow badge carries no number; a positive count while it is already
                    // visible changes nothing, attentionChanged included.
                    if (followRedCount > 0 && followRedPoint.getVisibility() != View.VISIBLE) {
                        attentionChanged = false
                        followRedPoint.setVisibility(View.VISIBLE)
                    } else if ((followRedCount <= 0 && followRedPoint.getVisibility() != View.GONE)) {
                        followRedPoint.setVisibility(View.GONE)
                    }
                }
            }
        })
    }
}
