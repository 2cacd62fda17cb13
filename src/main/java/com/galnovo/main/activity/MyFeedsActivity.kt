/*
 * Shows the user's own feeds in a pull-to-refresh list, asks for media permissions before
 * publishing, and opens a full-screen viewer for a tapped picture. initContent wires the views,
 * the adapter and the refresh and load-more callbacks, then starts the first refresh. The activity
 * is registered with EventBus in main and unregistered in onDestroy. Publish-success events mark
 * the list for refresh on the next resume, and info-update events patch one feed in place.
 * Load-more events are applied only when their key matches the one openFullPicture last created.
 */
package com.galnovo.main.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.MyFeedsItemListener
import app.callback.MyFeedsPublishCallback
import app.callback.MyFeedsRefreshCallback
import app.event3.StoryPageKey
import faq.FaqStore
import res.R
import app.util2.DebouncedClickListener
import click.ActionClickListener
import com.galnovo.common.arch.CommonBaseActivity
import com.galnovo.common.event.FeedInfoUpdateEvent
import com.galnovo.common.event.FeedPublishSuccessEvent
import com.galnovo.main.adapter.MyFeedsAdapter
import com.galnovo.main.bean.FeedPublishItemData
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import ads.FeedCache
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyFeedsActivity : CommonBaseActivity() {
    var isLoading: Boolean = false
    lateinit var noDataContainer: View
    lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    lateinit var adapter: MyFeedsAdapter

    /**
     * Created in initContent; the publish button's permission request and the clean-up in
     * onDestroy both use it.
     */
    private lateinit var processResultUtil: FaqStore
    var pageIndex = 1
    var haveMode: Boolean = true
    /**
     * Used both as the prefix of infoKey and as the Service_Name extra sent to the viewer.
     */
    private var serviceName: String = "Tweet.my"
    /**
     * Set fresh by each openFullPicture call; StoryPageKey events are ignored unless their key
     * equals it.
     */
    private var infoKey: String = ""
    /**
     * Set by publish-success events and cleared in onResume after it triggers a refresh.
     */
    private var needsRefresh = false

    override fun getLayoutId() = R.layout.activity_my_feeds

    override fun isStatusBarWhite(): Boolean = true

    override fun shouldSkipSystemInsets(): Boolean = true

    override fun main() {
        super.main()
        // Registration makes the @Subscribe methods below receive events; it must be paired with
        // the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun initContent() {
        super.initContent()
        findViewById<View>(R.id.back_button).setOnClickListener(ActionClickListener(this))
        findViewById<View>(R.id.publish_button).setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // processResultUtil is assigned later in initContent, but a click can only arrive
                // after initContent has finished.
                processResultUtil.requestPermissionsIfNeeded(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    ),
                    MyFeedsPublishCallback(this@MyFeedsActivity)
                )
            }
        })
        noDataContainer = findViewById(R.id.no_data_container)
        findViewById<View>(R.id.load_failure)
        processResultUtil = FaqStore(this)
        refreshLayout = findViewById(R.id.refreshView)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        adapter = MyFeedsAdapter(this@MyFeedsActivity).apply {
            setListener(MyFeedsItemListener(this@MyFeedsActivity))
        }
        recyclerView.adapter = adapter
        val header =
            refreshLayout.getRefreshHeader() as MaterialHeader
        // Tint the refresh spinner black, starting from the first color
        header.setColorSchemeColors(Color.BLACK)
        // The callback gets 0 here and 1 for load-more, so one class serves both gestures.
        refreshLayout.setOnRefreshListener(
            MyFeedsRefreshCallback(this@MyFeedsActivity, 0))
        refreshLayout.setOnLoadMoreListener(MyFeedsRefreshCallback(this@MyFeedsActivity, 1))
        // Starts the first load through the refresh listener, with the header animation shown.
        refreshLayout.autoRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 24 is handled; any other result is ignored.
        if (requestCode == 24 && resultCode == Activity.RESULT_OK) {
            val selectOriginal =
                data!!.getBooleanExtra(
                    "extra_result_original_enable",
                    false
                )
            "OnActivityResult: $selectOriginal"
            val mSelectedUris: ArrayList<Uri>? =
                data.getParcelableArrayListExtra("extra_result_selection")
            val mSelectedPaths: ArrayList<String>? =
                data.getStringArrayListExtra("extra_result_selection_path")
            // Publishing starts only when at least one URI was selected.
            if (!mSelectedUris.isNullOrEmpty()) {
                val intent = Intent(mContext, FeedPublishActivity::class.java)
                intent.putExtra("EXTRA_PUBLISH_TYPE", 1)
                val list = ArrayList<FeedPublishItemData>(mSelectedUris.size)
                // Each URI is paired with the path at the same index, so the path list must hold
                // at least as many entries as the URI list.
                repeat(mSelectedUris.size) { i -> list.add(FeedPublishItemData(mSelectedUris[i], mSelectedPaths!![i])) }
                intent.putExtra("EXTRA_SELECTED_PATHS", list)
                mContext.startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedPublishSuccessEvent(event: FeedPublishSuccessEvent) {
        if (!isFinishing) {
            // The reload is deferred to onResume rather than run now.
            needsRefresh = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFeedInfoUpdateEvent(event: FeedInfoUpdateEvent) {
        if (!isFinishing) {
            var indexNeedUpdate = -1
            // The labelled run block lets return@loop stop the forEach at the first matching feed.
            run loop@{
                // For example, with feed ids [5, 8, 9] and event.feedId 8, the counts of the item
                // at index 1 are overwritten, and then notifyItemChanged(1, "updateBottomView") is
                // called.
                adapter.feeds.withIndex().forEach {
                    if (event.feedId == it.value.id) {
                        indexNeedUpdate = it.index
                        it.value.like_num = event.likeNum
                        it.value.review_num = event.commentaryNum
                        it.value.gift_num = event.giftNum
                        it.value.is_like = event.isLike
                        it.value.user.attention = event.follow
                        return@loop
                    }
                }
            }
            if (-1 != indexNeedUpdate) {
                // The payload lets the adapter rebind only part of the row, not the whole item.
                adapter.notifyItemChanged(indexNeedUpdate, "updateBottomView")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStoryLoadMoreSuccessEvent(event: StoryPageKey) {
        // The key check means only events tied to the list this activity last cached are applied.
        if (!isFinishing && infoKey == event.key) {
            adapter.notifyDataSetChanged()
            // The page index is kept in step with pages loaded elsewhere, so later viewer launches
            // pass the current page.
            pageIndex = event.pageIndex
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshLayout.autoRefresh()
            // The flag is cleared so that later resumes do not refresh again until a new publish
            // event arrives.
            needsRefresh = false
        }
    }

    override fun onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        // onDestroy can run before initContent has assigned the field, so the check avoids
        // touching an uninitialised lateinit.
        if (::processResultUtil.isInitialized) {
            processResultUtil.clearRef()
        }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_ZERO = 0

        @JvmStatic
        fun openFullPicture(activity: MyFeedsActivity, position: Int, currentPictureIndex: Int) {
            // The key is the service name plus the current milliseconds, for example "Tweet.my"
            // and 1234 give "Tweet.my1234", so each launch gets a new key.
            activity.infoKey = activity.serviceName + System.currentTimeMillis()
            // The adapter's feed list is stored in FeedCache under the same key that is sent as
            // info_key.
            FeedCache.put(activity.infoKey, activity.adapter.feeds)
            val intent = Intent(activity, StoryFullPictureAndVideoActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("page_index", activity.pageIndex)
            intent.putExtra("Service_Name", activity.serviceName)
            intent.putExtra("have_mode", activity.haveMode)
            intent.putExtra("isLoading", activity.isLoading)
            intent.putExtra("info_key", activity.infoKey)
            intent.putExtra("picture_index", currentPictureIndex)
            activity.startActivity(intent)
        }
    }
}
