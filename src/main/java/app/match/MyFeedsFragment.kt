/*
 * Shows the user's own feeds in a pull-to-refresh list and keeps it in step with other screens
 * through EventBus. Refresh and load-more share one listener class, told apart by mode 0 or 1, and
 * autoRefresh at the end of onViewCreated starts the first load. A publish event only sets
 * needsRefresh, and the reload happens on the next onResume; a feed update event patches counts in
 * place. openFullPicture stores the list in FeedCache under a fresh infoKey, and a later
 * StoryPageKey event with that same key updates pageIndex and redraws.
 */
package app.match

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event3.StoryPageKey
import app.res3.LayoutRes
import app.res3.ViewIds
import app.util2.DebouncedClickListener
import ads.FeedCache
import org.greenrobot.eventbus.EventBus
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.event.FeedPublishSuccessEvent
import com.galnovo.main.activity.StoryFullPictureAndVideoActivity
import com.galnovo.main.adapter.MyFeedsAdapter
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import faq.FaqStore as ProcessResultUtil

/**
 * 我的
 */
class MyFeedsFragment : Fragment() {
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var noDataView: View
    var adapter: MyFeedsAdapter? = null
    lateinit var processResultUtil: ProcessResultUtil
    var loading = false
    var pageIndex = 1
    var hasMore = true
    /**
     * Prefix for infoKey, also sent to the full-screen activity as Service_Name.
     */
    var serviceName = "Tweet.my"
    /**
     * Set by openFullPicture; only StoryPageKey events carrying this exact key are applied.
     */
    var infoKey = ""
    var needsRefresh = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIds.publish_button).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(view: View?) {
                // Publishing needs storage, camera and audio permissions;
                // PublishPermissionCallback receives the outcome.
                processResultUtil.requestPermissionsIfNeeded(
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.CAMERA",
                        "android.permission.RECORD_AUDIO"
                    ),
                    PublishPermissionCallback(this@MyFeedsFragment)
                )
            }
        })
        noDataView = view.findViewById(ViewIds.no_data_container)
        val loadFailure: View = view.findViewById(ViewIds.load_failure)
        processResultUtil = ProcessResultUtil(activity)
        refreshLayout = view.findViewById(ViewIds.refreshView)
        recyclerView = view.findViewById(ViewIds.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
        adapter = activity?.let { MyFeedsAdapter(it) }
        adapter?.setListener(FeedActionListener(this))
        recyclerView.setAdapter(adapter)
        // Black refresh indicator, starting from its first color
        val header = refreshLayout.refreshHeader as MaterialHeader
        val colorSchemeColors = intArrayOf(-0x1000000)
        header.setColorSchemeColors(*colorSchemeColors)

        refreshLayout.setOnRefreshListener(MyFeedsRefreshLoadListener(this, 0))
        refreshLayout.setOnLoadMoreListener(MyFeedsRefreshLoadListener(this, 1))
        refreshLayout.autoRefresh()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Paired with unregister in onDestroyView, so the subscribers below run only while the
        // view exists.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.fragment_my_feeds, container, false)
    }

    override fun onDestroyView() {
        // The lateinit field is assigned only in onViewCreated, so the check avoids
        // UninitializedPropertyAccessException if that never ran.
        if (this::processResultUtil.isInitialized) {
            processResultUtil.clearRef()
        }
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The refresh requested by a publish event runs here, and the flag is cleared so one event
        // causes one reload.
        if (needsRefresh) {
            refreshLayout.autoRefresh()
            needsRefresh = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedPublishSuccessEvent(event: FeedPublishSuccessEvent) {
        // Comparing with false passes only when an activity is attached and not finishing; a null
        // activity skips the update.
        if (false == activity?.isFinishing) {
            needsRefresh = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedInfoUpdateEvent(event: FeedInfoUpdateEvent) {
        if (false == activity?.isFinishing) {
            var position = -1
            val feeds = this@MyFeedsFragment.adapter?.feeds
            if (feeds != null) {
                // Only the first feed with a matching id is updated; if none matches, position
                // stays -1 and nothing is redrawn.
                for ((i, entity) in feeds.withIndex()) {
                    if (event.feedId == entity.id) {
                        position = i
                        entity.like_num = event.likeNum
                        entity.review_num = event.commentaryNum
                        entity.gift_num = event.getGiftNum()
                        entity.is_like = event.isLike
                        entity.user.setAttention(event.follow)
                        break
                    }
                }
            }
            if (-1 != position) {
                // RecyclerView hands the updateBottomView payload to the adapter's payload-aware
                // bind instead of requesting a full rebind.
                adapter?.notifyItemChanged(position, "updateBottomView")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStoryLoadMoreSuccessEvent(event: StoryPageKey) {
        // Events whose key came from another screen or an earlier opening are ignored.
        if (false == activity?.isFinishing && infoKey == event.key) {
            adapter?.notifyDataSetChanged()
            pageIndex = event.pageIndex
        }
    }

    companion object {
        /**
         * 空整形数值
         */
        const val NONE = 0

        @JvmStatic
        fun openFullPicture(fragment: MyFeedsFragment, position: Int, pictureIndex: Int) {
            // The key is serviceName followed by the current millisecond count, so each opening
            // gets a new key.
            fragment.infoKey = fragment.serviceName + System.currentTimeMillis()
            val infoKey = fragment.infoKey
            fragment.adapter?.feeds?.let { FeedCache.put(infoKey, it) }
            val intent = Intent(fragment.activity, StoryFullPictureAndVideoActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("page_index", fragment.pageIndex)
            intent.putExtra("Service_Name", fragment.serviceName)
            intent.putExtra("have_mode", fragment.hasMore)
            intent.putExtra("isLoading", fragment.loading)
            intent.putExtra("info_key", fragment.infoKey)
            intent.putExtra("picture_index", pictureIndex)
            fragment.startActivity(intent)
        }
    }
}
