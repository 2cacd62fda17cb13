/*
 * Shows a feed list in a full-screen ViewPager2, one fragment per item: a video fragment or a
 * picture fragment. On start, the activity reads its launch extras, takes the list from FeedCache
 * under info_key and opens the pager at the requested position. Each page selection may request
 * the next page once fewer than 20 items remain. A StoryMainLoadMoreSuccessEvent with the same
 * serviceName then clears isLoading and refreshes the adapter. Follow, like and feed-info events
 * change the list entries in place, and onDestroy removes the cache entry, cancels getTweetS
 * requests and records the stay time.
 */
package com.galnovo.main.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.api.ServerApi
import app.callback.StoryMoreDataCallback
import org.greenrobot.eventbus.EventBus
import app.event2.ReportEvent
import app.match.StoryPictureFragment
import app.match.StoryVideoFragment
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.ViewIds
import app.res5.UserSession
import ads.FeedCache
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.event.FeedItemLikeUpdateEvent
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.event.StoryMainLoadMoreSuccessEvent
import com.galnovo.common.http.HttpClient
import com.galnovo.main.bean.FeedInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryFullPictureAndVideoActivity: CommonBaseActivity() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * 页面停留时长统计的起始时间
     */
    private var startTimeMillis: Long = 0

    /**
     * The same value goes to every picture fragment the adapter creates, not only to the fragment
     * at the starting position.
     */
    private var pictureIndex: Int = DEFAULT_INDEX

    /**
     * This is the object stored in FeedCache under infoKey, cast without a check. When it is null,
     * the pager has no pages and loadMoreTweets does nothing.
     */
    var feedList: List<FeedInfo>? = null

    lateinit var adapter: FeedPagerAdapter

    /**
     * Comes from the launch intent; while false, no further page is ever requested.
     */
    var haveMode = false // 是否有更多页面
    /**
     * Set true just before a request and cleared only by a load-more success event whose
     * serviceName matches, so at most one request is in flight.
     */
    var isLoading = false // 是否正在加载
    private var anchorId: String? = null // 主播ID
    private var isFromUserHome = false // 是否来自用户主页
    private var isFromFeedTab = false // 是否来自feedTab
    private var topicName: String? = null // 话题名称
    @JvmField var topicId: String? = null // 话题ID

    /**
     * The last loaded page: requests ask for pageIndex + 1, and the success event supplies the new
     * value.
     */
    var pageIndex = 1 // 页数

    /**
     * Used both as the request service and as the filter for load-more success events.
     */
    private var serviceName = "Tweet.Flow"

    /**
     * The key into FeedCache; its entry is removed in onDestroy.
     */
    var infoKey = ""

    override fun main() {
        super.main()
        startTimeMillis = System.currentTimeMillis()
        // Registered before any request is sent, so the success event can reach this activity; it
        // is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        pageIndex = intent.getIntExtra("page_index", 1)
        intent.getStringExtra("Service_Name")?.let {
            serviceName = it
        }
        haveMode = intent.getBooleanExtra("have_mode", false)
        isLoading = intent.getBooleanExtra("isLoading", false)
        anchorId = intent.getStringExtra("anchorId")
        isFromUserHome = intent.getBooleanExtra("isFromUserHome", false)
        isFromFeedTab = intent.getBooleanExtra("isFromFeedTab", false)
        topicName = intent.getStringExtra("topicName")
        topicId = intent.getStringExtra("topicId")
        pictureIndex = intent.getIntExtra("picture_index", DEFAULT_INDEX)
        infoKey = intent.getStringExtra("info_key") ?: ""
        feedList = FeedCache.feeds[infoKey] as List<FeedInfo>?
        adapter = FeedPagerAdapter(pictureIndex, feedList, this, isFromUserHome)
        findViewById<ViewPager2>(ViewIds.viewpager2).adapter = adapter
        // Keeps up to five pages on each side of the current one alive.
        findViewById<ViewPager2>(ViewIds.viewpager2).offscreenPageLimit = 5
        val position= intent.getIntExtra("position", DEFAULT_INDEX)
        findViewById<ViewPager2>(ViewIds.viewpager2).setCurrentItem(position, false)
        findViewById<ViewPager2>(ViewIds.viewpager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                loadMoreTweets(position)
            }
        })
        // The callback was registered after setCurrentItem, so the starting position is checked
        // here directly.
        loadMoreTweets(position)
    }

    private fun loadMoreTweets(position: Int) {
        feedList?.let {
            // Example: with 30 items and position 12, items is 18. That is below 20, so a load
            // starts if haveMode is set and nothing is loading.
            val items = it.size - position
            if (items < 20 && haveMode && !isLoading) { // 剩余不足20条时加载下一页
                isLoading = true
                HttpClient.getInstance().noArrayDataPost(
                    serviceName, "getTweetS"
                ).params("uid", UserSession.getInstance().uid)
                    .params("token", UserSession.getInstance().token)
                    .params("page", pageIndex + 1)
                    .params("size", 20)
                    .params("anchor_id", anchorId)
                    .params("topic", topicId)
                    .params("topicname", topicName)
                    .execute(
                        StoryMoreDataCallback(
                            this
                        )
                    )
            }
        }
    }

    override fun canSwipeBack(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return LayoutRes.activity_story_full_picture_and_video
    }

    override fun isStatusBarWhite(): Boolean {
        return false
    }

    override fun onDestroy() {
        FeedCache.feeds.remove(infoKey)
        EventBus.getDefault().unregister(this)
        // Cancels any pending page request so its callback does not run after the activity is
        // gone.
        ServerApi.cancelRequest("getTweetS")
        val stayTime = System.currentTimeMillis() - startTimeMillis
        // When both flags are true, isFromUserHome decides the value.
        val startPage = if (isFromUserHome) "anchorStory" else if (isFromFeedTab) "storyPage" else "else"
        EventTracker.recordEvent(ReportEvent("01010380101", null).apply {
            biz_action = "ClickSPM"
            data["pre_page"] = startPage
            data["stay_time"] = stayTime.toString()
        })
        super.onDestroy()
    }

    // ————————————————————————————————————事件监听开始————————————————————————————————————
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(e: FollowEvent) {
        // Events that arrive while the activity is finishing are ignored.
        if (!isFinishing) {
            feedList?.let { list ->
                var previousChangePosition = -1
                // Each index is visited once and in order, so previousChangePosition never equals
                // it, and every item by that user gets the new attention value.
                list.forEachIndexed { index, item ->
                    if (e.toUid == item.user.id) {
                        if (previousChangePosition != index) {
                            previousChangePosition = index
                            item.user.attention = e.isAttention
                        }
                    }
                }
                // A full refresh, since several items by the same user may have changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedInfoUpdateEvent(event: FeedInfoUpdateEvent) {
        if (!isFinishing) {
            feedList?.let { list ->
                val findPosition = list.withIndex().find { (_, data) ->
                    event.feedId == data.id
                }?.apply {
                    value.like_num = event.likeNum
                    value.review_num = event.commentaryNum
                    value.gift_num = event.giftNum
                    value.is_like = event.isLike
                    value.user.attention = event.follow
                }?.index ?: -1
                // Only the changed page is redrawn.
                if (-1 != findPosition) {
                    adapter.notifyItemChanged(findPosition)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedItemLikeUpdateEvent(event: FeedItemLikeUpdateEvent) {
        if (!isFinishing) {
            feedList?.let { list ->
                val findPosition = list.withIndex().find { (_, data) ->
                    event.feedId == data.id
                }?.apply {
                    value.like_num = event.likeNum
                    value.is_like = event.isLike
                }?.index ?: -1
                if (-1 != findPosition) {
                    adapter.notifyItemChanged(findPosition)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStoryLoadMoreSuccessEvent(event: StoryMainLoadMoreSuccessEvent) {
        // Events from other service names belong to other lists and are skipped.
        if (!isFinishing && serviceName == event.serviceName) {
            isLoading = false
            pageIndex = event.pageIndex
            // A full refresh, so getItemCount reads the list size again.
            adapter.notifyDataSetChanged()
        }
    }
    // ————————————————————————————————————事件监听结束————————————————————————————————————

    class FeedPagerAdapter(private val pictureIndex: Int, private var feedList: List<FeedInfo>?, activity: CommonBaseActivity, private val isFromUserHome: Boolean): FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            // A null list gives zero items, so this is not reached with a null list.
            val feedInfoBean = feedList?.get(position)
            // Only the type "video" gets a video fragment; any other type, including null, gets a
            // picture fragment.
            return if (feedInfoBean?.type == "video") {
                StoryVideoFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("FEED_INFO_BEAN", feedInfoBean)
                        putBoolean("IS_FROM_USER_HOME", isFromUserHome)
                    }
                }
            } else {
                StoryPictureFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("FEED_INFO_BEAN", feedInfoBean)
                        putBoolean("IS_FROM_USER_HOME", isFromUserHome)
                        // Only picture fragments receive this index.
                        putInt("Picture_index", pictureIndex)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return feedList?.size ?: 0
        }

    }

}
