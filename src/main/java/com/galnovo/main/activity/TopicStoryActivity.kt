/*
 * Shows the story feed for one topic, whose name and id come from the launching intent, with
 * pull-to-refresh and load-more handled by TopicStoryRefreshListener instances that receive this
 * activity. main() reads the topic, records an exposure event, wires the adapter's click callbacks
 * and starts an automatic refresh. While registered on EventBus, between main() and onDestroy(),
 * it patches feeds in adapter.feeds in place when follow, like or feed-update events arrive. It
 * then redraws only the affected rows with the "updateBottomView" payload. Opening the full-screen
 * viewer stores the current list in FeedCache under a fresh infoKey, and a StoryPageKey event
 * carrying that same key later redraws the list and adopts the reported pageIndex.
 */
package com.galnovo.main.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.FeedCache
import app.callback.CallbackDispatcher
import app.callback.TopicStoryRefreshListener
import app.dialog.ReportOptionsDialog
import org.greenrobot.eventbus.EventBus
import app.event2.ActivityEvent
import app.event2.ReportEvent
import app.event3.StoryPageKey
import app.report.EventTracker
import app.res3.LayoutRes
import app.res3.StringIds
import app.res3.ViewIds
import app.util2.RouteNavigator
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.event.FeedItemLikeUpdateEvent
import com.galnovo.common.event.FollowEvent
import com.galnovo.common.utils.DialogUitl
import com.galnovo.main.adapter.MainStoryItemAdapter
import com.galnovo.main.bean.FeedInfo
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TopicStoryActivity : CommonBaseActivity() {

    lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: MainStoryItemAdapter
    lateinit var noDataContainer: View
    var mTask: ReportOptionsDialog? = null
    var isLoadingMore: Boolean = false

    var topicName: String? = null
    var topicId: String? = null
    var isLoading = false
    /**
     * Starts at DEFAULT_INDEX + 1, that is 1; it is sent to the viewer as "page_index" and
     * replaced by the value a matching StoryPageKey event reports.
     */
    var pageIndex = DEFAULT_INDEX + 1
    /**
     * Prefixes every infoKey and is passed to the viewer as "Service_Name".
     */
    private var serviceName = "Tweet.topicList"
    var hasMode = true
    /**
     * Set by openFullPicture on each viewer launch; onReceiveStoryLoadMoreSuccessEvent ignores any
     * StoryPageKey whose key differs from it.
     */
    private var infoKey: String = ""

    override fun getLayoutId(): Int {
        return LayoutRes.activity_topic_story
    }

    override fun main() {
        super.main()
        // Paired with the unregister in onDestroy, so the @Subscribe methods below receive events
        // only while the activity is alive.
        EventBus.getDefault().register(this)
        findViewById<ImageView>(ViewIds.iv_back).setOnClickListener(ActionClickListener(this))
        topicName = intent.getStringExtra("topicName")
        topicId = intent.getStringExtra("topicId")

        //曝光埋点上报
        val e = ReportEvent("01010370000", null)
        e.biz_action = "ShowSPM"
        // A null topicId is reported as an empty string, so the topic_id entry always holds a
        // string.
        e.data["topic_id"] = topicId ?: ""
        EventTracker.recordEvent(e)

        findViewById<TextView>(ViewIds.tv_topic).text = topicName
        noDataContainer = findViewById<View>(ViewIds.no_data_container)
        findViewById<View>(ViewIds.load_failure)
        refreshLayout = findViewById(ViewIds.refreshView)
        recyclerView = findViewById(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = MainStoryItemAdapter(this)
        adapter.setListener(object : MainStoryItemAdapter.UserHomeFeedItemActionListener() {
            override fun onLikeClick(info: FeedInfo, position: Int) {
                val e = ReportEvent("01010370304", null).apply {
                    biz_action = "ClickSPM"
                }
                //点赞点击埋点
                e.data["button_name"] = "like"
                e.data["tweet_id"] = info.id ?: ""
                EventTracker.recordEvent(e)
            }

            override fun onVideoClick(info: FeedInfo, position: Int) {

                // Video taps open the viewer at picture index DEFAULT_INDEX (0), while image taps
                // below pass the index of the tapped image.
                openFullPicture(this@TopicStoryActivity, position, DEFAULT_INDEX)
            }

            override fun onImageClick(info: FeedInfo, imageIndex: Int, position: Int) {
                openFullPicture(this@TopicStoryActivity, position, imageIndex)
            }

            override fun onFeedActionClick(info: FeedInfo, position: Int) {
                // Offers a single option, the report string; CallbackDispatcher gets the activity
                // and the feed so it can act on the choice.
                DialogUitl.showStringArrayDialog(
                    this@TopicStoryActivity,
                    arrayOf(StringIds.report),
                    true,
                    CallbackDispatcher(
                        this@TopicStoryActivity,
                        info
                    )
                )
            }

            override fun onFeedCommentClick(info: FeedInfo, position: Int) {
                EventTracker.recordEvent(ActivityEvent(info.user.id, info.id, 1))
                // Navigation to the author's home page happens only when both user and user id are
                // non-null.
                info.user?.id?.let {
                    RouteNavigator.openUserHome(
                        it,
                        false,
                        "TopicStoryActivity"
                    )
                }
            }

            override fun onCommentClick(info: FeedInfo, position: Int) {
            }

            override fun onItemClick(info: FeedInfo, position: Int) {
                val intent = Intent(this@TopicStoryActivity, FeedDetailActivity::class.java)
                // The whole FeedInfo travels as an extra, so it must stay Parcelable or
                // Serializable for this putExtra call to compile.
                intent.putExtra("BUNDLE_FEED_INFO", info)
                this@TopicStoryActivity.startActivity(intent)
            }
        })
        recyclerView.adapter = adapter
        (refreshLayout.refreshHeader as MaterialHeader).setColorSchemeColors(Color.BLACK)
        // The same listener class serves both gestures, constructed with 0 for refresh and 1 for
        // load more.
        refreshLayout.setOnRefreshListener(TopicStoryRefreshListener(this, 0))
        refreshLayout.setOnLoadMoreListener(TopicStoryRefreshListener(this, 1))
        // Triggers the refresh listener at once, so the first page loads without the user pulling.
        refreshLayout.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (isFinishing) {
            return
        }
        var index = -1
        for ((i, feed) in adapter.feeds.withIndex()) {
            // The index != i test always holds, because index only ever holds an earlier position;
            // so every feed by the followed user is updated, e.g. rows 2 and 5 both get redrawn if
            // they share an author.
            if (event.toUid == feed.user.id && index != i) {
                index = i
                feed.user.setAttention(event.getIsAttention())
                adapter.notifyItemChanged(index, "updateBottomView")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedInfoUpdateEvent(event: FeedInfoUpdateEvent) {
        if (isFinishing) {
            return
        }
        // Only the first feed with a matching id is updated, since the loop breaks; -1 means no
        // match, and then nothing is redrawn.
        var index = -1
        for ((i, feed) in adapter.feeds.withIndex()) {
            if (event.feedId == feed.id) {
                index = i
                feed.like_num = event.likeNum
                feed.review_num = event.commentaryNum
                feed.gift_num = event.giftNum
                feed.is_like = event.isLike
                feed.user.setAttention(event.follow)
                break
            }
        }
        if (index != -1) {
            adapter.notifyItemChanged(index, "updateBottomView")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedItemLikeUpdateEvent(event: FeedItemLikeUpdateEvent) {
        if (isFinishing) {
            return
        }
        var index = -1
        // Same search as the feed-update handler, but only the like count and like state change.
        for ((i, feed) in adapter.feeds.withIndex()) {
            if (event.feedId == feed.id) {
                index = i
                feed.like_num = event.likeNum
                feed.is_like = event.isLike
                break
            }
        }
        if (index != -1) {
            adapter.notifyItemChanged(index, "updateBottomView")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStoryLoadMoreSuccessEvent(event: StoryPageKey) {

        // Only the event tagged with this activity's latest infoKey is applied.
        if (isFinishing || this.infoKey != event.key) {
            return
        }

        // notifyDataSetChanged redraws every row without saying which ones changed; pageIndex then
        // takes the event's value, so later paging continues from there.
        adapter.notifyDataSetChanged()
        pageIndex = event.pageIndex
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Reopening this activity shows the list from the top and loads it again, for the topic the new
     * intent names.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // With a null intent the previous topic stays, but the list is still scrolled to the top
        // and refreshed.
        if (intent != null) {
            topicName = intent.getStringExtra("topicName")
            topicId = intent.getStringExtra("topicId")
            findViewById<TextView>(ViewIds.tv_topic).text = topicName
        }
        recyclerView.scrollToPosition(0)
        refreshLayout.autoRefresh()
    }

    companion object {

        const val DEFAULT_INDEX = 0

        private fun openFullPicture(c: TopicStoryActivity, position: Int, pictureIndex: Int) {
            // Builds a new key for each launch from serviceName plus the current time in
            // milliseconds, so the cached list and the later StoryPageKey reply both belong to
            // this launch.
            c.infoKey = c.serviceName + System.currentTimeMillis()
            FeedCache.put(c.infoKey, c.adapter.feeds)
            val intent = Intent(c, StoryFullPictureAndVideoActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("page_index", c.pageIndex)
            intent.putExtra("Service_Name", c.serviceName)
            intent.putExtra("have_mode", c.hasMode)
            intent.putExtra("isLoading", c.isLoading)
            intent.putExtra("topicName", c.topicName)
            intent.putExtra("topicId", c.topicId)
            intent.putExtra("info_key", c.infoKey)
            intent.putExtra("picture_index", pictureIndex)
            c.startActivity(intent)
        }

    }
}
