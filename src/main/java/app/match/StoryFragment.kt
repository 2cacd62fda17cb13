/*
 * Shows a paged feed of stories in a pull-to-refresh list, as either the general flow or the
 * followed-users feed depending on the show_type argument. EventBus events from elsewhere keep the
 * list in step with follow, like, comment and gift changes. Each of these events patches the
 * matching items and redraws them with an "updateBottomView" payload. Opening a video or picture
 * stores the current feeds in FeedCache under a fresh key. The StoryPageKey event carrying that
 * key then tells this list to redraw and take over the page index reached in the viewer. Refresh
 * and load-more are handled by RefreshLoadListener, which is created with this fragment.
 */
package app.match

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.event.FeedItemLikeUpdateEvent
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.activity.FeedDetailActivity
import com.galnovo.main.activity.StoryFullPictureAndVideoActivity
import com.galnovo.main.adapter.MainStoryItemAdapter
import com.galnovo.main.bean.FeedInfo
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ads.FeedCache
import app.event2.ActivityEvent
import app.event3.StoryPageKey
import app.report.EventTracker
import app.callback.MultiActionListener
import app.dialog.ReportOptionsDialog
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.RouteNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryFragment : LazyFragment() {
    lateinit var noDataContainer: View
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: MainStoryItemAdapter
    /**
     * This is forwarded to the full-screen viewer as isLoading.
     */
    var loading: Boolean = false
    var dataSource: ReportOptionsDialog? = null
    var hasMore = false
    /**
     * This starts at 1, is replaced by StoryPageKey events and is passed to the viewer as
     * page_index.
     */
    var pageIndex = 1
    /**
     * This is set in onViewCreated to either "Tweet.Flow" or "Tweet.Attention"; it decides the
     * follow-triggered auto-refreshes below and is passed to the viewer.
     */
    var serviceName = "Tweet.Flow"
    var haveMode = true
    /**
     * This holds the FeedCache key of the most recent viewer launch; it stays empty until a
     * picture or video is opened.
     */
    private var infoKey: String = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Every item whose author is toUid gets the new attention value and a partial redraw, so
        // several posts by one user all update.
        if (activity != null && !requireActivity().isFinishing) {
            //更新关注按钮状态
            var afterNotifyPos = -1
            adapter.feeds.forEachIndexed { index, feedInfo ->
                if (event.toUid == feedInfo.user.id && afterNotifyPos != index) {
                    afterNotifyPos = index
                    feedInfo.user.attention = event.isAttention
                    adapter.notifyItemChanged(afterNotifyPos, "updateBottomView")
                }
            }
            // If no listed post belongs to that user, and this is the followed feed and the event
            // is a follow (1), the list auto-refreshes to pull in the new user's posts.
            if (-1 == afterNotifyPos) {
                if ("Tweet.Attention" == serviceName && event.isAttention == 1) {
                    refreshLayout.autoRefresh()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedInfoUpdateEvent(event: FeedInfoUpdateEvent) {
        if (activity == null || requireActivity().isFinishing) return
        val updateFeedId = event.feedId
        var afterNotifyPos = -1
        // The loop stops at the first item with that feed id, so only one copy is updated.
        for ((index, feedInfo) in adapter.feeds.withIndex()) {
            if (updateFeedId == feedInfo.id) {
                afterNotifyPos = index
                feedInfo.like_num = event.likeNum
                feedInfo.review_num = event.commentaryNum
                feedInfo.gift_num = event.giftNum
                feedInfo.is_like = event.isLike
                feedInfo.user.attention = event.follow
                break
            }
        }
        if (-1 == afterNotifyPos) {
            //如果是新增的feed info，则刷新一下关注里面的数据
            if ("Tweet.Attention" == serviceName && adapter.feeds.size == 0 && event.follow == 1) {
                refreshLayout.autoRefresh()
            }
            return
        } else {
            adapter.notifyItemChanged(afterNotifyPos, "updateBottomView")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedItemLikeUpdateEvent(event: FeedItemLikeUpdateEvent) {
        if (activity == null || requireActivity().isFinishing) return
        val updateFeedId = event.feedId
        var afterNotifyPos = -1

        // This updates only the like count and like flag of the first matching feed; unknown ids
        // are ignored without a refresh.
        for ((index, feedInfo) in adapter.feeds.withIndex()) {
            if (updateFeedId == feedInfo.id) {
                afterNotifyPos = index
                feedInfo.like_num = event.likeNum
                feedInfo.is_like = event.isLike
                break
            }
        }

        if (-1 != afterNotifyPos) {
            adapter.notifyItemChanged(afterNotifyPos, "updateBottomView")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStoryLoadMoreSuccessEvent(event: StoryPageKey) {
        if (activity == null || requireActivity().isFinishing) return
        // Events produced for a different viewer launch carry another key and are ignored.
        if (this.infoKey != event.key) return
        // The whole list is redrawn, not single items, and the page index comes from the viewer.
        adapter.notifyDataSetChanged()
        pageIndex = event.pageIndex
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration happens before super, and the matching unregister is in onDestroyView.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)
        // A missing show_type falls back to DEFAULT_TYPE and gives "Tweet.Flow". With no arguments
        // at all the left side is null, which is not equal to 0, so the result is
        // "Tweet.Attention".
        serviceName = if (DEFAULT_TYPE == arguments?.getInt("show_type", DEFAULT_TYPE)) {
            "Tweet.Flow"
        } else {
            "Tweet.Attention"
        }

        noDataContainer = view.findViewById(ViewIds.no_data_container)

        view.findViewById<View>(ViewIds.load_failure)
        refreshLayout = view.findViewById(ViewIds.refreshView)
        recyclerView = view.findViewById<View>(ViewIds.recyclerView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val itemAnimator = recyclerView.itemAnimator
        // A zero change duration makes the partial "updateBottomView" redraws swap in instantly
        // instead of cross-fading.
        itemAnimator?.changeDuration = 0L
        adapter = MainStoryItemAdapter(requireContext())
        adapter.setListener(object : MainStoryItemAdapter.UserHomeFeedItemActionListener() {
            override fun onLikeClick(feedInfo: FeedInfo, position: Int) {
            }

            override fun onCommentClick(feedInfo: FeedInfo, position: Int) {
            }

            override fun onVideoClick(feedInfo: FeedInfo, position: Int) {
                // Video taps open the viewer at picture index 0.
                openFullPicture(position, 0)
            }

            override fun onImageClick(feedInfo: FeedInfo, pictureIndex: Int, position: Int) {
                openFullPicture(position, pictureIndex)
            }

            override fun onFeedActionClick(feedInfo: FeedInfo, position: Int) {
                // Shows a one-entry dialog holding the report string; MultiActionListener gets
                // this fragment and the tapped feed.
                DialogUitl.showStringArrayDialog(
                    context, arrayOf(StringIds.report), true,
                    MultiActionListener(this@StoryFragment, feedInfo)
                )
            }

            override fun onFeedCommentClick(feedInfo: FeedInfo, position: Int) {
                // The event is recorded with the author id, the feed id and 1, before navigating
                // to the user's home.
                val activityEvent = ActivityEvent(feedInfo.user.id, feedInfo.id, 1)
                EventTracker.recordEvent(activityEvent)

                // Navigation is skipped when the user or the user id is null.
                feedInfo.user?.id?.let { RouteNavigator.openUserHome(it, false, "MainStoryFragment") }
            }

            override fun onItemClick(feedInfo: FeedInfo, position: Int) {
                val intent = Intent(activity, FeedDetailActivity::class.java)
                intent.putExtra("BUNDLE_FEED_INFO", feedInfo)
                startActivity(intent)
            }
        })

        recyclerView.adapter = adapter
        // This cast throws if the layout's refresh header is not a MaterialHeader.
        val header: MaterialHeader = refreshLayout.refreshHeader as MaterialHeader

        // black progress ring, starting at the first color
        header.setColorSchemeColors(-16777216)

        // One listener class serves both actions and is told apart by 0 for refresh and 1 for
        // load-more.
        refreshLayout.setOnRefreshListener(RefreshLoadListener(this, 0))
        refreshLayout.setOnLoadMoreListener(RefreshLoadListener(this@StoryFragment, 1))

        // The first load runs as soon as the view exists, and loadData runs the same call again.
        refreshLayout.autoRefresh()
    }

    override fun getLayoutId(): Int {
        return LayoutRes.story_fragment_layout
    }

    override fun initView(rootView: View?) {}

    override fun loadData() {
        refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    private fun openFullPicture(position: Int, pictureIndex: Int) {
        // Each launch makes a new key, serviceName followed by the current milliseconds, so events
        // from an older viewer no longer match infoKey.
        infoKey = serviceName + System.currentTimeMillis()
        // The cache gets the adapter's feeds list under that key; the viewer receives the key and
        // the tapped position, not the feeds themselves.
        FeedCache.put(infoKey, adapter.feeds)
        val intent = Intent(activity, StoryFullPictureAndVideoActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("page_index", pageIndex)
        intent.putExtra("Service_Name", serviceName)
        intent.putExtra("have_mode", haveMode)
        intent.putExtra("isLoading", loading)
        intent.putExtra("info_key", infoKey)
        intent.putExtra("isFromFeedTab", true)
        intent.putExtra("picture_index", pictureIndex)
        startActivity(intent)
    }

    companion object {
        /**
         * This is the show_type value, and the default when show_type is absent, that selects the
         * general flow.
         */
        const val DEFAULT_TYPE = 0
    }
}
